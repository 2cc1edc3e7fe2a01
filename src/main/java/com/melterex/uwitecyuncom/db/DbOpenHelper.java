/*
 * Creates and opens the app's local SQLite database through SQLiteOpenHelper. The first open of a
 * new file runs onCreate, which builds the one leave-form table: an autoincrementing _id and six
 * TEXT columns.
 */
package com.melterex.uwitecyuncom.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 离线表单的数据库: 请假单提交失败时存在 "数据库表名" 表里.
 */
public class DbOpenHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "uwitecyuncom.db";
	/**
	 * SQLiteOpenHelper compares this number with the one stored in the file and calls onUpgrade
	 * when the file's number is lower.
	 */
	private static final int DATABASE_VERSION = 1;

	/** 请假单 */
	private static final String LEAVE_TABLE_CREATE = "CREATE TABLE \"数据库表名\" ("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, department_name TEXT, title_name TEXT, "
			+ "start_data TEXT, end_data TEXT, duration TEXT, reason_name TEXT)";

	public DbOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// This runs only when the database file does not exist yet, so later edits to
		// LEAVE_TABLE_CREATE do not reach a file that is already installed.
		db.execSQL(LEAVE_TABLE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
