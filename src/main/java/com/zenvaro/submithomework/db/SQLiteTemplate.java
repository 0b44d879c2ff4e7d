/*
 * Wraps the writable database of one DBManager with thin insert, update, delete and raw-query
 * calls. Each call fetches the database again through the manager. Queries turn rows into objects
 * through a RowMapper and close the cursor on every path.
 */
package com.zenvaro.submithomework.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs inserts, updates, deletes and queries on the database of a DBManager. Queries hand each
 * row to a RowMapper.
 */
public class SQLiteTemplate {
	private final DBManager manager;

	private SQLiteTemplate(DBManager manager) {
		this.manager = manager;
	}

	public static SQLiteTemplate getInstance(DBManager manager) {
		return new SQLiteTemplate(manager);
	}

	/**
	 * @return the new row id, or -1 on failure (e.g. a duplicate UNIQUE value)
	 */
	public long insert(String table, ContentValues values) {
		return getDb().insert(table, null, values);
	}

	/**
	 * @return the number of rows changed; a null whereClause changes every row
	 */
	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return getDb().update(table, values, whereClause, whereArgs);
	}

	public int updateById(String table, String id, ContentValues values) {
		// The id is bound as a string argument to "_id=?", so it is never spliced into the SQL
		// text.
		return update(table, values, "_id=?", new String[] { id });
	}

	public int deleteByCondition(String table, String whereClause, String[] whereArgs) {
		return getDb().delete(table, whereClause, whereArgs);
	}

	/**
	 * Runs a statement with no bound arguments, so any values must already be in the text.
	 */
	public void execSQL(String sql) {
		getDb().execSQL(sql);
	}

	/**
	 * @return the first row mapped, or null when there is none
	 */
	public <T> T queryForObject(RowMapper<T> rowMapper, String sql, String[] args) {
		Cursor cursor = getDb().rawQuery(sql, args);
		try {
			// Only the first row is mapped, with index 0; any later rows are ignored.
			return cursor.moveToFirst() ? rowMapper.mapRow(cursor, 0) : null;
		} finally {
			// The finally block closes the cursor even when mapRow throws.
			cursor.close();
		}
	}

	/**
	 * @return every row mapped, in order; empty when there is none
	 */
	public <T> List<T> queryForList(RowMapper<T> rowMapper, String sql, String[] args) {
		List<T> list = new ArrayList<T>();
		Cursor cursor = getDb().rawQuery(sql, args);
		try {
			while (cursor.moveToNext()) {
				// The index passed is the cursor position, 0 for the first row.
				list.add(rowMapper.mapRow(cursor, cursor.getPosition()));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	private SQLiteDatabase getDb() {
		return manager.getDatabase();
	}

	public interface RowMapper<T> {
		T mapRow(Cursor cursor, int index);
	}
}
