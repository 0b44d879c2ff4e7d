/*
 * Keeps a local "school" table of names through SQLiteTemplate: names are added one at a time,
 * cleared together, and searched by substring. A singleton created on first use holds the
 * DBManager in a static field shared by its methods.
 */
package com.zenvaro.submithomework.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenvaro.submithomework.db.DBManager;
import com.zenvaro.submithomework.db.SQLiteTemplate;

import java.util.List;

public class SchoolManager {
	private static SchoolManager schoolManager = null;
	private static DBManager manager = null;
	private Context context;

	private SchoolManager(Context context) {
		manager = DBManager.create(context);
		this.context = context;
	}

	public static SchoolManager getInstance(Context context) {
		if (schoolManager == null) {
			schoolManager = new SchoolManager(context);
		}
		return schoolManager;
	}

	/**
	 * 添加
	 */
	public boolean add(String schoolName) {
		SQLiteTemplate st = SQLiteTemplate.getInstance(manager);
		ContentValues values = new ContentValues();
		values.put("schoolName", schoolName);
		return st.insert("school", values) != -1;
	}

	/**
	 * 删除所有
	 */
	public void deleteAll() {
		SQLiteTemplate st = SQLiteTemplate.getInstance(manager);
		// Removes every row but keeps the table.
		st.execSQL("DELETE FROM school");

	}

	/**
	 * 根据关键字搜索
	 * 
	 * @return
	 */
	public List<String> findList(String keyword) {
		SQLiteTemplate st = SQLiteTemplate.getInstance(manager);
		return st.queryForList(new SQLiteTemplate.RowMapper<String>() {

			@Override
			public String mapRow(Cursor cursor, int index) {
				String schoolName = cursor.getString(cursor.getColumnIndex("schoolName"));
				return schoolName;

			}
		}, "select schoolName from school where schoolName like ?", new String[] { "%"+keyword+"%" });

	}
	

}
