// Replacement for LitePal's DataSupport (not served by any registry): one SQLite table per model
// class, one text column per declared field, in the database "litepal.db".
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Only String fields are saved and read, unlike LitePal, which also maps numeric, boolean and date
 * fields, and the database name is fixed here instead of coming from litepal.xml.
 */
public class DataSupport {

	public boolean save() {
		ContentValues values = new ContentValues();
		try {
			for (Field f : fields(getClass())) {
				Object v = f.get(this);
				values.put(f.getName(), v == null ? null : v.toString());
			}
		} catch (IllegalAccessException e) {
			return false;
		}
		SQLiteDatabase db = table(getClass());
		try {
			return db.insert(getClass().getSimpleName(), null, values) != -1;
		} finally {
			db.close();
		}
	}

	public static ClusterQuery where(String... conditions) {
		return new ClusterQuery(conditions);
	}

	public static class ClusterQuery {
		private final String[] conditions;

		ClusterQuery(String[] conditions) {
			this.conditions = conditions;
		}

		public <T> List<T> find(Class<T> modelClass) {
			String[] args = new String[conditions.length - 1];
			System.arraycopy(conditions, 1, args, 0, args.length);
			List<T> list = new ArrayList<T>();
			SQLiteDatabase db = table(modelClass);
			Cursor c = db.query(modelClass.getSimpleName(), null, conditions[0], args, null, null, "rowid");
			try {
				while (c.moveToNext()) {
					T item = modelClass.newInstance();
					for (Field f : fields(modelClass)) {
						f.set(item, c.getString(c.getColumnIndex(f.getName())));
					}
					list.add(item);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				c.close();
				db.close();
			}
			return list;
		}
	}

	private static List<Field> fields(Class<?> modelClass) {
		List<Field> list = new ArrayList<Field>();
		for (Field f : modelClass.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()) && f.getType() == String.class) {
				f.setAccessible(true);
				list.add(f);
			}
		}
		return list;
	}

	private static SQLiteDatabase table(Class<?> modelClass) {
		SQLiteDatabase db = LitePalApplication.getContext().openOrCreateDatabase("litepal.db", 0, null);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName() + " (");
		List<Field> fields = fields(modelClass);
		for (int i = 0; i < fields.size(); i++) {
			sql.append(i == 0 ? "" : ", ").append(fields.get(i).getName()).append(" TEXT");
		}
		db.execSQL(sql.append(")").toString());
		return db;
	}
}
