/*
 * Builds a DataBaseHelper for the file submithomework.db at version 2. Each create call makes a
 * new manager and helper, and getDatabase asks that helper for a writable database on every call.
 */
package com.zenvaro.submithomework.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the app database through DataBaseHelper.
 */
public class DBManager {
	private static final String DB_NAME = "submithomework.db";
	/** Version 2 added classTotal to userconfig (see DataBaseHelper.onUpgrade). */
	private static final int DB_VERSION = 2;
	private final DataBaseHelper helper;

	private DBManager(Context context) {
		helper = new DataBaseHelper(context, DB_NAME, null, DB_VERSION);
	}

	public static DBManager create(Context context) {
		return new DBManager(context);
	}

	public SQLiteDatabase getDatabase() {
		return helper.getWritableDatabase();
	}
}
