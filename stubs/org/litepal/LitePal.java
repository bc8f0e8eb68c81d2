// Stand-in for LitePal (org.litepal), written from this app's calls; not the library's code.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A small object mapper over Android's SQLite: one table per saved class (named after the class,
 * lower case), one column per instance field of a simple type, the "id" field as the row id.
 */
public class LitePal {
    public static final LitePal INSTANCE = new LitePal();

    private static SQLiteDatabase db;
    private static final Set<Class<?>> tables = new HashSet<>();

    public static synchronized void initialize(Context context) {
        // The database name is fixed here and no litepal.xml is read, so there is no configured
        // name, version or list of mapped classes as in LitePal. Tables are made lazily, on each
        // class's first use in table().
        db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        tables.clear();
    }

    /** The row with that id, or null. */
    public static <T> T find(Class<T> cls, long id) {
        List<T> rows = query(cls, "id = ?", new String[]{String.valueOf(id)}, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static <T> List<T> findAll(Class<T> cls) {
        return query(cls, null, null, null);
    }

    /** The clause is used as given, e.g. "id desc". */
    public static FluentQuery order(String column) {
        return new FluentQuery(column);
    }

    static synchronized <T> List<T> query(Class<T> cls, String where, String[] args, String orderBy) {
        SQLiteDatabase database = table(cls);
        List<Field> fields = columns(cls);
        ArrayList<T> rows = new ArrayList<>();
        try (Cursor cursor = database.query(tableName(cls), null, where, args, null, null, orderBy)) {
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T row = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0) {
                        continue;
                    }
                    if (!cursor.isNull(index)) {
                        field.set(row, read(cursor, index, field.getType()));
                    } else if (!field.getType().isPrimitive()) {
                        field.set(row, null);
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + cls.getName(), e);
        }
        return rows;
    }

    /**
     * LitePalSupport.save(): updates the row of the object's id when there is one, else inserts
     * and sets the new id on the object.
     */
    public static synchronized boolean save(Object object) {
        Class<?> cls = object.getClass();
        SQLiteDatabase database = table(cls);
        try {
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : columns(cls)) {
                if (field.getName().equals("id")) {
                    idField = field;
                } else {
                    put(values, field.getName(), field.get(object));
                }
            }
            long id = idField == null ? 0 : ((Number) idField.get(object)).longValue();
            if (id > 0) {
                if (database.update(tableName(cls), values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
                    return true;
                }
                values.put("id", id);
            }
            long rowId = database.insert(tableName(cls), null, values);
            if (rowId == -1) {
                return false;
            }
            if (idField != null) {
                if (idField.getType() == int.class || idField.getType() == Integer.class) {
                    idField.set(object, (int) rowId);
                } else {
                    idField.set(object, rowId);
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot save " + cls.getName(), e);
        }
    }

    private static SQLiteDatabase table(Class<?> cls) {
        if (db == null) {
            throw new IllegalStateException("LitePal.initialize(context) was not called");
        }
        if (tables.add(cls)) {
            // An existing table is never altered, so a field added to the class later gets no
            // column and query skips it. LitePal instead upgrades its tables when the version in
            // litepal.xml is raised.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(tableName(cls)).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(cls)) {
                if (!field.getName().equals("id")) {
                    sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
                }
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static String tableName(Class<?> cls) {
        return cls.getSimpleName().toLowerCase();
    }

    /** Instance fields of simple types, from the class up to (not including) Object. */
    private static List<Field> columns(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == long.class || type == Long.class || type == int.class || type == Integer.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        // Any other field type, such as java.util.Date or char, is left out of the table and never
        // stored, although LitePal maps both.
        return null;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            values.put(column, ((Number) value).longValue());
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getLong(index) != 0;
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        }
        if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return cursor.getDouble(index);
    }
}
