package com.cyvadex.common.library.ahibernate.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cyvadex.common.library.ahibernate.annotation.Column;
import com.cyvadex.common.library.ahibernate.annotation.Id;
import com.cyvadex.common.library.ahibernate.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 建表工具 Builds, extends and drops the tables of @Table classes from their @Column fields.
 */
public class TableHelper {

    /**
     * 表名: @Table name, or the simple class name when the class has no @Table.
     */
    public static String getTableName(Class<?> clazz) {
        Table table = clazz.getAnnotation(Table.class);
        if (table != null && !TextUtils.isEmpty(table.name())) {
            return table.name();
        }
        return clazz.getSimpleName();
    }

    /**
     * The @Column fields of the class and its superclasses, made accessible.
     */
    public static List<Field> getColumnFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    public static String getColumnName(Field field) {
        return field.getAnnotation(Column.class).name();
    }

    /**
     * The @Id field, or null.
     */
    public static Field getIdField(Class<?> clazz) {
        for (Field field : getColumnFields(clazz)) {
            if (field.isAnnotationPresent(Id.class)) {
                return field;
            }
        }
        return null;
    }

    public static boolean isIntegerType(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class;
    }

    /**
     * SQLite column type of a field type: INTEGER for whole numbers and booleans, REAL, BLOB, else TEXT.
     */
    public static String getColumnType(Class<?> type) {
        if (isIntegerType(type) || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        } else if (type == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }

    private static String getColumnDefinition(Field field) {
        String def = getColumnName(field) + " " + getColumnType(field.getType());
        if (field.isAnnotationPresent(Id.class)) {
            def += isIntegerType(field.getType()) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY";
        }
        return def;
    }

    private static String getCreateSql(String tableName, Class<?> clazz) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");
        List<Field> fields = getColumnFields(clazz);
        for (int i = 0; i < fields.size(); i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(getColumnDefinition(fields.get(i)));
        }
        return sql.append(")").toString();
    }

    /**
     * 创建表 Creates the missing tables.
     */
    public static void createTablesByClasses(SQLiteDatabase db, Class<?>[] clazzs) {
        if (clazzs == null) return;
        for (Class<?> clazz : clazzs) {
            db.execSQL(getCreateSql(getTableName(clazz), clazz));
        }
    }

    /**
     * 删除表 Drops the tables, with their rows.
     */
    public static void dropTablesByClasses(SQLiteDatabase db, Class<?>[] clazzs) {
        if (clazzs == null) return;
        for (Class<?> clazz : clazzs) {
            db.execSQL("DROP TABLE IF EXISTS " + getTableName(clazz));
        }
    }

    /**
     * 新增字段 Adds the columns a class has and its existing table lacks. Missing tables are skipped.
     */
    public static void addTableColumn(SQLiteDatabase db, Class<?>[] clazzs) {
        if (clazzs == null) return;
        for (Class<?> clazz : clazzs) {
            String tableName = getTableName(clazz);
            List<String> existing = getTableColumns(db, tableName);
            if (existing.isEmpty()) continue;
            for (Field field : getColumnFields(clazz)) {
                if (!existing.contains(getColumnName(field).toLowerCase())) {
                    db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + getColumnName(field) + " " + getColumnType(field.getType()));
                }
            }
        }
    }

    /**
     * 更新字段 Rebuilds the table of a class so that it has exactly the class's columns (dropping the
     * others) and keeps the rows' values in the columns both share.
     */
    public static void updateTableColumn(SQLiteDatabase db, Class<?> clazz) {
        String tableName = getTableName(clazz);
        List<String> existing = getTableColumns(db, tableName);
        if (existing.isEmpty()) {
            createTablesByClasses(db, new Class<?>[]{clazz});
            return;
        }
        List<String> kept = new ArrayList<>();
        for (Field field : getColumnFields(clazz)) {
            if (existing.contains(getColumnName(field).toLowerCase())) {
                kept.add(getColumnName(field));
            }
        }
        String tempName = tableName + "_old";
        db.beginTransaction();
        try {
            db.execSQL("DROP TABLE IF EXISTS " + tempName);
            db.execSQL("ALTER TABLE " + tableName + " RENAME TO " + tempName);
            db.execSQL(getCreateSql(tableName, clazz));
            if (!kept.isEmpty()) {
                String cols = TextUtils.join(", ", kept);
                db.execSQL("INSERT INTO " + tableName + " (" + cols + ") SELECT " + cols + " FROM " + tempName);
            }
            db.execSQL("DROP TABLE " + tempName);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Lower-case column names of a table; empty when the table does not exist.
     */
    private static List<String> getTableColumns(SQLiteDatabase db, String tableName) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        try {
            int index = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(index).toLowerCase());
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
