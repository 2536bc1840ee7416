/*
 * Concrete helper for the app database, at version 4, with UserVo as the class for creation,
 * migration drop and column-add, and no class for column update. Seed SQL is looked up per class
 * in a static map when tables are created.
 */
package com.cyvadex.common.library.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyvadex.common.library.ahibernate.util.MyDBHelper;
import com.cyvadex.common.library.vo.vo.UserVo;

import java.util.HashMap;
import java.util.List;

/**
 * DB管理
 */
public class DBHelper extends MyDBHelper {
    // 数据库名
    private static final String DBNAME = "dlcppcc.db";
    // 数据库版本号
    private static final int DBVERSION = 4;

    private static final Class<?>[] clazz = new Class[]{
            UserVo.class
    };

    private static final Class<?>[] modifyClazz = new Class[]{
            UserVo.class
    };

    private static final Class<?>[] updateClazz = new Class[]{
            UserVo.class

    };

    /**
     * Empty, so onUpgrade skips the column-update step.
     */
    private static final Class<?>[] dropClazz = new Class[]{
    };

    // 初始化数据
    private static final HashMap<Class, List<String>> initInsertSqlMap = new HashMap<>();

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public DBHelper(Context context) {
        // Raising DBVERSION makes SQLiteOpenHelper call onUpgrade with these arrays on the next
        // open of the database.
        super(context, DBNAME, null, DBVERSION, clazz, modifyClazz, updateClazz, dropClazz);
    }

    @Override
    public void insertInitData(SQLiteDatabase db, Class<?>[] modifyClasssed) {
        // Classes with no map entry are skipped; each matched list runs in order.
        for (Class<?> aClass : modifyClasssed) {
            if (initInsertSqlMap.containsKey(aClass)) {
                execute(db, initInsertSqlMap.get(aClass));
            }
        }

    }

    /*执行 sql 结构*/
    private void execute(SQLiteDatabase db, List<String> sqls) {
        for (String sql : sqls) {
            db.execSQL(sql);
        }
    }
}
