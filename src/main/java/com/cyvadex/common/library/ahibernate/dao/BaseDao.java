package com.cyvadex.common.library.ahibernate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;
import java.util.Map;

/**
 * Data access for one entity type T, backed by SQLite through an SQLiteOpenHelper. Methods that
 * declare their own <T> shadow the interface's T, so those calls accept any element type.
 */
public interface BaseDao<T> {

    /**
     * The helper that owns the database file and its create and upgrade hooks.
     */
    SQLiteOpenHelper getDbHelper();

    SQLiteDatabase getDb();


    /**
     * 获取VO对应的所有字段 <br/>
     * Key = 字段名称 <br/>
     * Value = 字段值<br/>
     *
     * @param vo 操作的VO<br/>
     */
    ContentValues getContentValues(T vo) throws IllegalAccessException;

    /**
     * 按SQL查询对象列表<br/>
     *
     * @param sql           查询语句
     * @param selectionArgs 查询参数
     * @return List
     */
    List<T> rawQuery(String sql, String[] selectionArgs);

    //执行SQL
    void execSql(String sql, Object[] params);

    //定制sql 查询
    List<Map<String, String>> query2MapList(String sql, String[] params);

    /**
     * 插入一条单一对象
     */
    long insert(T vo);

    /**
     * 插入单一对象
     *
     * @param vo        操作的VO
     * @param isReplace 是否覆盖
     */
    <T> long insert(T vo, boolean isReplace);

    /**
     * 插入一个对象列表<br/>
     *
     * @param list      操作的VO列表
     * @param isTrans   是否多个插入在一个transacion里
     * @param isReplace 是否覆盖
     */
    <T> long insert(List<T> list, boolean isTrans, boolean isReplace);

    /**
     * 插入一个对象列表<br/>
     *
     * @param list      操作的VO列表
     * @param isTrans   是否多个插入在一个transacion里
     * @param isReplace 是否覆盖
     */
    <T> long insert(List<T> list, boolean isTrans, boolean isReplace, String columnName, String tableName);

    /**
     * 删除一个对象<br/>
     *
     * @param vo        操作的VO<br/>
     * @param whereStr  where条件
     * @param whereArgs where条件的值
     */
    void delete(T vo, String whereStr, String[] whereArgs);


    /**
     * 按ID删除<br/>
     */
    void delete(Integer... ids);

    /**
     * 删除<br/>
     */
    void delete(int status);


    //更新 接口
    void update(T vo);

    <T> void update(List<T> list, boolean isTrans, String whereStr, String[] whereArgs);

    void update(T vo, Class clazz);

    /**
     * Callers pass whereStr with ? placeholders and one whereArgs entry per placeholder, in order.
     */
    void update(T vo, Class clazz, String whereStr, String[] whereArgs);

    <T> List<T> find();

    //查询 接口
    T get(int id);

    T get(String key);

    //查询 接口
    <T> T getByColumn(String[] columns, String[] values, Class clazz);


    /**
     * 查找符合Sql条件的对象列表<br/>
     *
     * @param columns       需要查询的字段列表
     * @param groupBy       group语句
     * @param having        having语句
     * @param orderBy       order语句
     * @param limit         limit语句
     * @param selection     where语句
     * @param selectionArgs where语句
     * @return List
     */
    <T> List<T> find(String[] columns,
                     String selection,
                     String[] selectionArgs,
                     String groupBy,
                     String having,
                     String orderBy,
                     String limit);


    //helper 查询方法
    boolean isExist(String selection, String[] selectionArgs);

    //cusor 遍历
    Cursor findCursor(String[] columns,
                      String selection,
                      String[] selectionArgs,
                      String groupBy,
                      String having,
                      String orderBy,
                      String limit, List<T> result);


}
