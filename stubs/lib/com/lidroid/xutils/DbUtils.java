// Stand-in for xUtils 2 DbUtils (not served by any registry): one SQLite table per entity class,
// whose declared fields are the columns; an int field "id" is the autoincrement key.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {
	private final SQLiteDatabase db;

	private DbUtils(SQLiteDatabase db) {
		this.db = db;
	}

	public static DbUtils create(Context context, String dbName) {
		return new DbUtils(context.getApplicationContext().openOrCreateDatabase(dbName,
				Context.MODE_PRIVATE, null));
	}

	// every call here is a single statement, which SQLite already runs atomically
	public void configAllowTransaction(boolean allow) {
	}

	public void save(Object entity) throws DbException {
		try {
			createTable(entity.getClass());
			ContentValues values = new ContentValues();
			Field idField = null;
			for (Field f : fields(entity.getClass())) {
				if (isId(f)) {
					idField = f;
					continue;
				}
				Object v = f.get(entity);
				if (v == null) {
					values.putNull(f.getName());
				} else if (v instanceof Boolean) {
					values.put(f.getName(), (Boolean) v ? 1 : 0);
				} else if (v instanceof Double) {
					values.put(f.getName(), (Double) v);
				} else if (v instanceof Number) {
					values.put(f.getName(), ((Number) v).longValue());
				} else {
					values.put(f.getName(), v.toString());
				}
			}
			long rowId = db.insertOrThrow(table(entity.getClass()), null, values);
			if (idField != null) {
				idField.setInt(entity, (int) rowId);
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	// null while nothing of this type was ever saved; otherwise in the order saved
	public <T> List<T> findAll(Class<T> type) throws DbException {
		Cursor c = null;
		try {
			if (!tableExists(type)) {
				return null;
			}
			c = db.rawQuery("SELECT * FROM " + table(type) + " ORDER BY rowid", null);
			List<Field> fields = fields(type);
			Constructor<T> ctor = type.getDeclaredConstructor();
			ctor.setAccessible(true);
			List<T> list = new ArrayList<T>();
			while (c.moveToNext()) {
				T item = ctor.newInstance();
				for (Field f : fields) {
					int col = c.getColumnIndex(f.getName());
					if (col < 0 || c.isNull(col)) {
						continue;
					}
					Class<?> t = f.getType();
					if (t == String.class) {
						f.set(item, c.getString(col));
					} else if (t == int.class || t == Integer.class) {
						f.set(item, c.getInt(col));
					} else if (t == long.class || t == Long.class) {
						f.set(item, c.getLong(col));
					} else if (t == double.class || t == Double.class) {
						f.set(item, c.getDouble(col));
					} else if (t == boolean.class || t == Boolean.class) {
						f.set(item, c.getInt(col) != 0);
					}
				}
				list.add(item);
			}
			return list;
		} catch (Exception e) {
			throw new DbException(e);
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	public void delete(Object entity) throws DbException {
		try {
			if (!tableExists(entity.getClass())) {
				return;
			}
			for (Field f : fields(entity.getClass())) {
				if (isId(f)) {
					db.delete(table(entity.getClass()), "id=?", new String[] { String.valueOf(f.getInt(entity)) });
				}
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	private static String table(Class<?> type) {
		return type.getName().replace('.', '_');
	}

	private static boolean isId(Field f) {
		// Only an int field named "id" is the key in this stub; xUtils 2 also accepts a field
		// marked with its @Id annotation as the key.
		return f.getName().equals("id") && f.getType() == int.class;
	}

	private static List<Field> fields(Class<?> type) {
		List<Field> list = new ArrayList<Field>();
		for (Class<?> k = type; k != Object.class; k = k.getSuperclass()) {
			for (Field f : k.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
					f.setAccessible(true);
					list.add(f);
				}
			}
		}
		return list;
	}

	private boolean tableExists(Class<?> type) {
		Cursor c = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type='table' AND name=?",
				new String[] { table(type) });
		try {
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	private void createTable(Class<?> type) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(type) + " (");
		String sep = "";
		for (Field f : fields(type)) {
			Class<?> t = f.getType();
			String col = isId(f) ? "INTEGER PRIMARY KEY AUTOINCREMENT"
					: t == String.class ? "TEXT" : t == double.class || t == Double.class ? "REAL" : "INTEGER";
			sql.append(sep).append('"').append(f.getName()).append("\" ").append(col);
			sep = ", ";
		}
		db.execSQL(sql.append(')').toString());
	}
}
