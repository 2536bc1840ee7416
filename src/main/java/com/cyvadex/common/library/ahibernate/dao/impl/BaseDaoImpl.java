/*
 * Maps objects of one entity class to SQLite rows and back by reflection: writes go through
 * toContentValues and a private insert or update that share one open database, and reads go
 * through toList and toObject, which build each object with its no-argument constructor. The
 * constructor caches the table and id column of clazz, which find, get, isExist, findCursor and
 * the id and status deletes use, while the other writes take the table from each object's class.
 * Batch insert and update open one database for the whole list and, with isTrans, wrap it in one
 * transaction, so an exception thrown mid-list leaves none of the batch written.
 */
package com.cyvadex.common.library.ahibernate.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.cyvadex.common.library.ahibernate.annotation.Id;
import com.cyvadex.common.library.ahibernate.annotation.Table;
import com.cyvadex.common.library.ahibernate.dao.BaseDao;
import com.cyvadex.common.library.ahibernate.util.TableHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用DAO SQLite access for one entity class. Rows are mapped to objects through the @Column fields
 * (see TableHelper); every value goes to SQLite as a bound parameter. An object's own class decides
 * the table it is written to; a Class argument decides it when that class carries @Table.
 * Each call opens the helper's database and closes it when done, except getDb and findCursor,
 * whose results the caller closes.
 */
public class BaseDaoImpl<T> implements BaseDao<T> {
    private SQLiteOpenHelper dbHelper;
    private Class<T> clazz;
    /**
     * Cached from clazz at construction; used by the queries and deletes that take no object or
     * class.
     */
    private String tableName;
    private String idColumn;

    public BaseDaoImpl(SQLiteOpenHelper dbHelper, Class<T> clazz) {
        this.dbHelper = dbHelper;
        this.clazz = clazz;
        this.tableName = TableHelper.getTableName(clazz);
        this.idColumn = getIdColumn(clazz);
    }

    @Override
    public SQLiteOpenHelper getDbHelper() {
        return dbHelper;
    }

    @Override
    public SQLiteDatabase getDb() {
        // Every call asks the helper for the writable database; the methods below close it in
        // finally, so a caller of getDb itself closes what it gets.
        return dbHelper.getWritableDatabase();
    }

    @Override
    public ContentValues getContentValues(T vo) throws IllegalAccessException {
        // toContentValues wraps IllegalAccessException in IllegalStateException, so the declared
        // checked exception is never thrown from here.
        return toContentValues(vo);
    }

    @Override
    public List<T> rawQuery(String sql, String[] selectionArgs) {
        SQLiteDatabase db = getDb();
        try {
            // toList closes the cursor, so only the database is closed here; rows map to clazz
            // whatever table sql reads, and columns the result lacks keep their defaults.
            return toList(db.rawQuery(sql, selectionArgs), clazz);
        } finally {
            db.close();
        }
    }

    @Override
    public void execSql(String sql, Object[] params) {
        SQLiteDatabase db = getDb();
        try {
            // A null params takes the one-argument execSQL, which binds no arguments.
            if (params == null) {
                db.execSQL(sql);
            } else {
                db.execSQL(sql, params);
            }
        } finally {
            db.close();
        }
    }

    @Override
    public List<Map<String, String>> query2MapList(String sql, String[] params) {
        List<Map<String, String>> list = new ArrayList<>();
        SQLiteDatabase db = getDb();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, params);
            while (cursor.moveToNext()) {
                Map<String, String> map = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Blob columns map to null since getString cannot read them; other types come
                    // back as text and SQL NULL as null, and duplicate column names overwrite each
                    // other in the map.
                    map.put(cursor.getColumnName(i), cursor.getType(i) == Cursor.FIELD_TYPE_BLOB ? null : cursor.getString(i));
                }
                list.add(map);
            }
        } finally {
            if (cursor != null) cursor.close();
            db.close();
        }
        return list;
    }

    @Override
    public long insert(T vo) {
        return insert(vo, false);
    }

    /**
     * Returns the new row id, or -1. With isReplace a row with the same key is replaced.
     */
    @Override
    public <E> long insert(E vo, boolean isReplace) {
        SQLiteDatabase db = getDb();
        try {
            // The table comes from the object's class rather than clazz, so one DAO can write
            // other entities.
            return insert(db, TableHelper.getTableName(vo.getClass()), vo, isReplace);
        } finally {
            db.close();
        }
    }

    /**
     * Returns the number of rows written.
     */
    @Override
    public <E> long insert(List<E> list, boolean isTrans, boolean isReplace) {
        return insert(list, isTrans, isReplace, null, null);
    }

    /**
     * Writes the list into tableName (each object's own table when null). When columnName is given,
     * an object whose value in that column is already stored replaces that row with isReplace and
     * is skipped without it. Returns the number of rows written.
     */
    @Override
    public <E> long insert(List<E> list, boolean isTrans, boolean isReplace, String columnName, String tableName) {
        long count = 0;
        // A null or empty list returns 0 without opening the database.
        if (list == null || list.isEmpty()) return count;
        SQLiteDatabase db = getDb();
        try {
            if (isTrans) db.beginTransaction();
            try {
                for (E vo : list) {
                    // An empty tableName, like null, falls back to each object's own table name.
                    String table = TextUtils.isEmpty(tableName) ? TableHelper.getTableName(vo.getClass()) : tableName;
                    if (!TextUtils.isEmpty(columnName)) {
                        // Example: columnName code, vo.code A1 and a stored row with code A1;
                        // without isReplace vo is skipped and not counted, with it that row is
                        // deleted and vo inserted, counting 1. A null value skips the check and
                        // inserts.
                        String[] args = new String[]{toArg(getColumnValue(vo, columnName))};
                        if (args[0] != null && count(db, table, columnName + "=?", args) > 0) {
                            if (!isReplace) continue;
                            db.delete(table, columnName + "=?", args);
                        }
                    }
                    // A failed insert returns -1 and is not counted, but does not stop the loop or
                    // the transaction.
                    if (insert(db, table, vo, isReplace) != -1) count++;
                }
                // Reached only when every object went through without an exception; otherwise
                // endTransaction rolls the whole batch back.
                if (isTrans) db.setTransactionSuccessful();
            } finally {
                if (isTrans) db.endTransaction();
            }
        } finally {
            db.close();
        }
        return count;
    }

    /**
     * Deletes the rows matching whereStr, or the object's own row (by its id) when whereStr is empty.
     */
    @Override
    public void delete(T vo, String whereStr, String[] whereArgs) {
        // A null vo falls back to clazz, but then whereStr must be given, because an empty one
        // makes getIdValue throw IllegalArgumentException.
        Class<?> entity = vo != null ? vo.getClass() : clazz;
        SQLiteDatabase db = getDb();
        try {
            if (TextUtils.isEmpty(whereStr)) {
                // Matches the row by the object's @Id value, turned into a string bind argument by
                // toArg.
                db.delete(TableHelper.getTableName(entity), getIdColumn(entity) + "=?", new String[]{toArg(getIdValue(vo))});
            } else {
                db.delete(TableHelper.getTableName(entity), whereStr, whereArgs);
            }
        } finally {
            db.close();
        }
    }

    @Override
    public void delete(Integer... ids) {
        if (ids == null || ids.length == 0) return;
        String[] args = new String[ids.length];
        StringBuilder in = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            // One placeholder per id, e.g. ids 3, 7, 9 give IN (?,?,?) bound to "3", "7", "9".
            in.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids[i]);
        }
        SQLiteDatabase db = getDb();
        try {
            db.delete(tableName, idColumn + " IN (" + in + ")", args);
        } finally {
            db.close();
        }
    }

    /**
     * Deletes the rows whose status column holds this value.
     */
    @Override
    public void delete(int status) {
        SQLiteDatabase db = getDb();
        try {
            // The column name status is fixed in the clause, so the table of clazz must have that
            // column, or SQLite rejects the statement.
            db.delete(tableName, "status=?", new String[]{String.valueOf(status)});
        } finally {
            db.close();
        }
    }

    @Override
    public void update(T vo) {
        // With no class and no where clause, the object's own class and its @Id choose the row.
        update(vo, null, null, null);
    }

    @Override
    public <E> void update(List<E> list, boolean isTrans, String whereStr, String[] whereArgs) {
        if (list == null || list.isEmpty()) return;
        SQLiteDatabase db = getDb();
        try {
            if (isTrans) db.beginTransaction();
            try {
                for (E vo : list) {
                    // Each object is updated in its own class's table, matched by its id when
                    // whereStr is empty or else by the same where clause for every object.
                    update(db, vo, vo.getClass(), whereStr, whereArgs);
                }
                if (isTrans) db.setTransactionSuccessful();
            } finally {
                if (isTrans) db.endTransaction();
            }
        } finally {
            db.close();
        }
    }

    @Override
    public void update(T vo, Class clazz) {
        update(vo, clazz, null, null);
    }

    /**
     * Writes the object's columns (all but an unset id) to the rows matching whereStr, or to its own
     * row when whereStr is empty.
     */
    @Override
    public void update(T vo, Class clazz, String whereStr, String[] whereArgs) {
        SQLiteDatabase db = getDb();
        try {
            // clazz counts only when it carries @Table; otherwise the object's class sets the
            // table and id column.
            update(db, vo, entityOf(clazz, vo.getClass()), whereStr, whereArgs);
        } finally {
            db.close();
        }
    }

    @Override
    public <E> List<E> find() {
        // The elements are clazz objects whatever E the caller names; a mismatched E fails only
        // when an element is read.
        return find(null, null, null, null, null, null, null);
    }

    @Override
    public T get(int id) {
        return get(String.valueOf(id));
    }

    /**
     * The row whose id column holds key, or null.
     */
    @Override
    public T get(String key) {
        // The key is bound as text; an INTEGER id column applies numeric affinity to it, so "5"
        // still matches id 5, and the limit of 1 stops at the first row.
        List<T> list = find(null, idColumn + "=?", new String[]{key}, null, null, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The first row whose columns[i] equals values[i] for every i, or null.
     */
    @Override
    public <E> E getByColumn(String[] columns, String[] values, Class clazz) {
        // The class argument counts only with @Table; otherwise the DAO's own class sets both the
        // table and the row type.
        Class<?> entity = entityOf(clazz, this.clazz);
        StringBuilder selection = new StringBuilder();
        for (int i = 0; i < columns.length; i++) {
            // Example: columns name and type give the selection name=? AND type=?, bound to values
            // in order, so values needs one entry per column.
            selection.append(i == 0 ? "" : " AND ").append(columns[i]).append("=?");
        }
        SQLiteDatabase db = getDb();
        try {
            List<?> list = toList(db.query(TableHelper.getTableName(entity), null, selection.toString(), values, null, null, null, "1"), entity);
            return list.isEmpty() ? null : (E) list.get(0);
        } finally {
            db.close();
        }
    }

    @Override
    public <E> List<E> find(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        SQLiteDatabase db = getDb();
        try {
            return (List<E>) toList(db.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit), clazz);
        } finally {
            db.close();
        }
    }

    @Override
    public boolean isExist(String selection, String[] selectionArgs) {
        SQLiteDatabase db = getDb();
        try {
            // An empty selection counts every row, so isExist then tells whether the table holds
            // any row at all.
            return count(db, tableName, selection, selectionArgs) > 0;
        } finally {
            db.close();
        }
    }

    /**
     * Runs the query and, when result is given, adds every row to it as an object. The cursor is
     * returned before its first row; the caller closes it.
     */
    @Override
    public Cursor findCursor(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit, List<T> result) {
        // The database is left open because the returned cursor still reads from it.
        Cursor cursor = getDb().query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        if (result != null) {
            while (cursor.moveToNext()) {
                result.add(toObject(cursor, clazz));
            }
            // Rewinds to before the first row so the caller can walk the cursor from the start
            // after result was filled.
            cursor.moveToPosition(-1);
        }
        return cursor;
    }

    private long insert(SQLiteDatabase db, String table, Object vo, boolean isReplace) {
        ContentValues values = toContentValues(vo);
        // replace deletes a conflicting row and inserts this one; insert instead returns -1 on a
        // conflict, and both return -1 on failure.
        return isReplace ? db.replace(table, null, values) : db.insert(table, null, values);
    }

    private void update(SQLiteDatabase db, Object vo, Class<?> entity, String whereStr, String[] whereArgs) {
        ContentValues values = toContentValues(vo);
        // Since toContentValues drops an id still 0 or null, such an update never writes the key
        // column.
        if (TextUtils.isEmpty(whereStr)) {
            db.update(TableHelper.getTableName(entity), values, getIdColumn(entity) + "=?", new String[]{toArg(getIdValue(vo))});
        } else {
            db.update(TableHelper.getTableName(entity), values, whereStr, whereArgs);
        }
    }

    private long count(SQLiteDatabase db, String table, String selection, String[] selectionArgs) {
        // Example: table user with selection age>? gives SELECT COUNT(*) FROM user WHERE age>?; an
        // empty selection counts every row.
        String sql = "SELECT COUNT(*) FROM " + table + (TextUtils.isEmpty(selection) ? "" : " WHERE " + selection);
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        try {
            // COUNT(*) yields one row; the 0 covers a cursor with none.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * clazz when it is an entity (has @Table), else the fallback.
     */
    private static Class<?> entityOf(Class<?> clazz, Class<?> fallback) {
        return clazz != null && clazz.isAnnotationPresent(Table.class) ? clazz : fallback;
    }

    /**
     * The @Id column, or SQLite's rowid for a class without one.
     */
    private static String getIdColumn(Class<?> entity) {
        Field id = TableHelper.getIdField(entity);
        return id != null ? TableHelper.getColumnName(id) : "rowid";
    }

    private static Object getIdValue(Object vo) {
        // A null vo or a class without @Id throws, since there is then no key value to match a row
        // by.
        Field id = vo == null ? null : TableHelper.getIdField(vo.getClass());
        if (id == null) {
            throw new IllegalArgumentException("no @Id value to match the row of " + vo);
        }
        return getFieldValue(id, vo);
    }

    private static Object getColumnValue(Object vo, String columnName) {
        for (Field field : TableHelper.getColumnFields(vo.getClass())) {
            // The match ignores case, so Code finds a field whose @Column name is code; no match
            // throws IllegalArgumentException.
            if (TableHelper.getColumnName(field).equalsIgnoreCase(columnName)) {
                return getFieldValue(field, vo);
            }
        }
        throw new IllegalArgumentException("no column " + columnName + " in " + vo.getClass().getName());
    }

    private static Object getFieldValue(Field field, Object vo) {
        try {
            return field.get(vo);
        } catch (IllegalAccessException e) {
            // Rethrown unchecked so that callers need not declare reflection exceptions.
            throw new IllegalStateException(e);
        }
    }

    private static String toArg(Object value) {
        // Booleans become "1" or "0", matching the integers toContentValues stores; any other
        // non-null value uses its string form.
        if (value instanceof Boolean) return (Boolean) value ? "1" : "0";
        return value == null ? null : String.valueOf(value);
    }

    /**
     * The @Column values of an object. An integer @Id still holding 0 (or a null id) is left out, so
     * SQLite assigns it on insert and an update never overwrites it.
     */
    private static ContentValues toContentValues(Object vo) {
        ContentValues values = new ContentValues();
        for (Field field : TableHelper.getColumnFields(vo.getClass())) {
            String name = TableHelper.getColumnName(field);
            Object value = getFieldValue(field, vo);
            // Example: an Integer id of 0 is left out, so AUTOINCREMENT assigns one on insert; an
            // id of 5 is written, so insert uses key 5 and replace overwrites row 5.
            if (field.isAnnotationPresent(Id.class) && (value == null || (value instanceof Number && ((Number) value).longValue() == 0))) {
                continue;
            }
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof String) {
                values.put(name, (String) value);
            } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                values.put(name, ((Number) value).intValue());
            } else if (value instanceof Long) {
                values.put(name, (Long) value);
            } else if (value instanceof Float) {
                values.put(name, (Float) value);
            } else if (value instanceof Double) {
                values.put(name, (Double) value);
            } else if (value instanceof Boolean) {
                // Stored as 1 or 0, which toObject reads back as nonzero for true.
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof byte[]) {
                values.put(name, (byte[]) value);
            } else {
                // Any other type is stored as its toString text; toObject has no branch to read it
                // back, so such a field keeps its default when loaded.
                values.put(name, value.toString());
            }
        }
        return values;
    }

    /**
     * Maps every row and closes the cursor.
     */
    private static <E> List<E> toList(Cursor cursor, Class<E> entity) {
        List<E> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                list.add(toObject(cursor, entity));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * A new object from the current row; columns the cursor lacks keep their default.
     */
    private static <E> E toObject(Cursor cursor, Class<E> entity) {
        try {
            // The no-argument constructor may be private, since setAccessible opens it; without
            // one, getDeclaredConstructor throws and the row fails with IllegalStateException.
            Constructor<E> constructor = entity.getDeclaredConstructor();
            constructor.setAccessible(true);
            E vo = constructor.newInstance();
            for (Field field : TableHelper.getColumnFields(entity)) {
                int index = cursor.getColumnIndex(TableHelper.getColumnName(field));
                // A column absent from the result, as when a query selects only some columns,
                // leaves the field as the constructor set it.
                if (index < 0) continue;
                Class<?> type = field.getType();
                if (cursor.isNull(index)) {
                    // SQL NULL sets a boxed field to null but leaves a primitive field at its
                    // constructor value, since a primitive cannot hold null.
                    if (!type.isPrimitive()) field.set(vo, null);
                } else if (type == String.class) {
                    field.set(vo, cursor.getString(index));
                } else if (type == int.class || type == Integer.class) {
                    field.set(vo, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(vo, cursor.getLong(index));
                } else if (type == short.class || type == Short.class) {
                    field.set(vo, cursor.getShort(index));
                } else if (type == byte.class || type == Byte.class) {
                    // The cursor has no byte getter, so the int is narrowed to its low eight bits.
                    field.set(vo, (byte) cursor.getInt(index));
                } else if (type == float.class || type == Float.class) {
                    field.set(vo, cursor.getFloat(index));
                } else if (type == double.class || type == Double.class) {
                    field.set(vo, cursor.getDouble(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    // Any nonzero integer reads as true, matching the 1 or 0 that toContentValues
                    // writes.
                    field.set(vo, cursor.getInt(index) != 0);
                } else if (type == byte[].class) {
                    field.set(vo, cursor.getBlob(index));
                }
            }
            return vo;
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked, naming the table and the class.
            throw new IllegalStateException("cannot map a row of " + TableHelper.getTableName(entity) + " to " + entity.getName(), e);
        }
    }
}
