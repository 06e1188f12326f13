/*
 * Opens a SQLite database through SQLiteOpenHelper and, when it is first created, builds one
 * favorites table of paths keyed by generated integer ids.
 */
package com.telretec.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 *  Database of the favorite folders
 */
public class DBApp extends SQLiteOpenHelper {

	public DBApp(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The path column has no uniqueness constraint, so the same folder can be stored twice
		// under different ids.
		db.execSQL("CREATE TABLE favorites (idpath INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
