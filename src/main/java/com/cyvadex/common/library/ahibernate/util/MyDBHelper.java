/*
 * Abstract SQLiteOpenHelper that builds and migrates the schema from class arrays given to its
 * constructor. onCreate has TableHelper create tables for modelClasses, then passes modifyClasssed
 * to the subclass's insertInitData for seed data. onUpgrade runs the drop step for modifyClasssed,
 * the column-add step for updateClasses and the column-update step for the first dropClasses
 * entry. It then calls onCreate again, so table creation and seeding run once more after every
 * upgrade.
 */
package com.cyvadex.common.library.ahibernate.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvadex.common.library.util.PreferenceUtil;

/**
 * DB管理
 */
public abstract class MyDBHelper extends SQLiteOpenHelper {

    private PreferenceUtil util;
    private Class<?>[] modelClasses;
    private Class<?>[] modifyClasssed;
    private Class<?>[] updateClasses;
    private Class<?>[] dropClasses;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param name    数据库名
     * @param factory 自定义的遊标工厂类
     * @param version 版本
     */
    public MyDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version
            , Class<?>[] modelClasses
            , Class<?>[] modifyClasssed
            , Class<?>[] updateClasses
            , Class<?>[] dropClasses) {
        super(context, name, factory, version);
        this.modelClasses = modelClasses;
        this.modifyClasssed = modifyClasssed;
        this.updateClasses = updateClasses;
        this.dropClasses = dropClasses;
        util = new PreferenceUtil(context);
    }

    /**
     * 创建数据表
     *
     * @param db 数据库对象
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        TableHelper.createTablesByClasses(db, modelClasses);
        //初始化数据
        insertInitData(db, modifyClasssed);
    }

    /**
     * 更新数据表新增字段
     *
     * @param db         数据库对象
     * @param oldVersion 旧版本号
     * @param newVersion 新版本号
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        TableHelper.dropTablesByClasses(db, modifyClasssed);
        TableHelper.addTableColumn(db, updateClasses);
        // dropClasses must not be null; an empty array skips this step, and only its first class
        // is used.
        if (dropClasses.length > 0) {
            TableHelper.updateTableColumn(db, dropClasses[0]);
        }
        onCreate(db);
    }

    public abstract void insertInitData(SQLiteDatabase db, Class<?>[] classes);

}
