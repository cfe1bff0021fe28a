/*
 * Keeps email addresses in a one-table SQLite database and looks them up by substring. create
 * writes an address so that it appears only once and as the newest row. read returns up to three
 * of the newest addresses that contain a search term. Any version change drops the table and
 * creates it again, so all stored addresses are lost.
 */
package com.oblera.scm.evrezo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.oblera.scm.evrezo.database.entity.DbEmail;

import java.util.ArrayList;
import java.util.List;

public class DatabaseEmail extends SQLiteOpenHelper {

	/**
	 * All SQL in this class is built from these three public fields, so changing them after the
	 * table exists makes the queries name a missing table or column.
	 */
	public String tableName = "email";
	public String fieldObjectId = "ID";
	public String fieldObjectName = "EMAIL";

	public DatabaseEmail(final Context context) {
		super(context, "EmailDb", null, 1);
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {

		String sql = "";
		sql = sql + "CREATE TABLE " + tableName;
		sql = sql + " ( ";
		// AUTOINCREMENT keeps each new ID higher than every earlier one, which is what read's
		// ORDER BY ID DESC relies on to put the newest first.
		sql = sql + fieldObjectId + " INTEGER PRIMARY KEY AUTOINCREMENT, ";
		sql = sql + fieldObjectName + " TEXT ";
		sql = sql + " ) ";

		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		final String sql = "DROP TABLE IF EXISTS " + tableName;
		db.execSQL(sql);

		onCreate(db);
	}

	// C in CRUD
	public void create(final DbEmail myObj) {

		// An empty name is ignored; a null name would throw before this check.
		if (myObj.getObjectName().length() > 0) {
			final SQLiteDatabase db = getWritableDatabase();

			final ContentValues values = new ContentValues();
			values.put(fieldObjectName, myObj.objectName);

			// Single quotes are doubled so the value can sit inside a SQL string literal, so a'b
			// becomes a''b.
			final String object = myObj.getObjectName().replaceAll("'", "''");
			// Deleting the old row and inserting a new one gives the address a fresh, higher ID,
			// which moves it to the top of read's results.
			if (checkIfExists(myObj.objectName)) {
				db.delete(tableName, fieldObjectName + " = '" + object + "'", null);
			}

			db.insert(tableName, null, values);
			db.close();
		}
	}

	// Check if there is an object in the db with the same name
	public boolean checkIfExists(final String objectName) {
		boolean recordExists = false;
		final String s = objectName.replaceAll("'", "''");
		final SQLiteDatabase db = getWritableDatabase();
		final Cursor cursor = db.rawQuery("SELECT " + fieldObjectId + " FROM " + tableName + " WHERE "
				+ fieldObjectName + " = '" + s + "'", null);

		if (cursor != null) {
			if (cursor.getCount() > 0) {
				recordExists = true;
			}
		}
		cursor.close();
		return recordExists;
	}

	// R in CRUD
	public List<DbEmail> read(final String searchTerm) {

		final List<DbEmail> recordsList = new ArrayList<DbEmail>();

		final String s = searchTerm.replaceAll("'", "''");

		String sql = "";
		sql = sql + "SELECT * FROM " + tableName;
		// The term may occur anywhere in the address, so "an" matches every address that contains
		// "an". LIMIT 0,3 returns at most three rows, starting from the first.
		sql = sql + " WHERE " + fieldObjectName + " LIKE '%" + s + "%'";
		sql = sql + " ORDER BY " + fieldObjectId + " DESC";
		sql = sql + " LIMIT 0,3";

		final SQLiteDatabase db = getWritableDatabase();

		final Cursor cursor = db.rawQuery(sql, null);

		if (cursor.moveToFirst()) {
			do {
				final String objectName =
					cursor.getString(cursor.getColumnIndex(fieldObjectName));
				final DbEmail myObject = new DbEmail(objectName);
				recordsList.add(myObject);
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		return recordsList;
	}
}
