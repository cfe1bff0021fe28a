/*
 * Keeps a history of search names in a local SQLite table. create records a name as the newest
 * entry and removes any earlier row with that name. read returns at most three stored names
 * containing a key, newest first, with recency taken from the autoincrement id.
 */
package com.oblera.scm.evrezo.features.database.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.oblera.scm.evrezo.features.database.data.entity.RecentSearch;

import java.util.ArrayList;
import java.util.List;

public class DatabaseRecentSearch extends SQLiteOpenHelper {

    private String tableName = "locations";
    private String fieldObjectId = "id";
    private String fieldObjectName = "name";

    public DatabaseRecentSearch(Context context) {
        super(context, "RecentSearchDb", null, 4);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_COLLECTION_TABLE = "CREATE TABLE " + tableName;
        CREATE_COLLECTION_TABLE += " ( ";
        // AUTOINCREMENT stops ids from being reused after deletes, so a larger id always means a
        // later insert, and read orders by that.
        CREATE_COLLECTION_TABLE += fieldObjectId + " INTEGER PRIMARY KEY AUTOINCREMENT, ";
        CREATE_COLLECTION_TABLE += fieldObjectName + " TEXT ";
        CREATE_COLLECTION_TABLE += " ) ";
        db.execSQL(CREATE_COLLECTION_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every upgrade, from any old version, drops the table and recreates it empty, so the
        // stored history is lost.
        String DROP_COLLECTION_TABLE = "DROP TABLE IF EXISTS " + tableName;
        db.execSQL(DROP_COLLECTION_TABLE);
        onCreate(db);
    }

    public void create(final RecentSearch object) {
        // Empty names are ignored and open no database.
        if (object.getObjectName().length() > 0) {

            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(fieldObjectName, object.getObjectName());

            // Doubling single quotes keeps the name a valid SQL string literal, for example it's
            // becomes 'it''s'.
            String objectName = object.getObjectName().replaceAll("'", "''");
            // Deleting and then reinserting moves a repeated name to the top. With Buda stored at
            // id 2, saving Buda again deletes that row and inserts it as id 3.
            if (checkIfExists(object.getObjectName()))
                db.delete(tableName, fieldObjectName + " = '" + objectName + "'", null);

            // insert item
            db.insert(tableName, null, values);
            db.close();
        }
    }

    /**
     * Returns true when at least one row has exactly this name; it escapes quotes itself because
     * callers pass the raw name.
     */
    private boolean checkIfExists(String objectName) {
        objectName = objectName.replaceAll("'", "''");
        boolean data = false;
        SQLiteDatabase db = getWritableDatabase();
        String whereQuery = "SELECT " + fieldObjectId + " FROM " + tableName + " WHERE " + fieldObjectName + " = '" + objectName + "'";
        Cursor cur = db.rawQuery(whereQuery, null);
        if (cur != null) {
            if (cur.getCount() > 0)
                data = true;
            cur.close();
        }
        return data;
    }

    public List<RecentSearch> read(String searchKey) {
        List<RecentSearch> recentlySearched = new ArrayList<>();
        searchKey = searchKey.replaceAll("'", "''");
        // The key may match anywhere in the name, so uda matches Buda and Budapest. LIMIT 0,3
        // means offset 0 and at most 3 rows.
        String selectQuery = "SELECT * FROM " + tableName +
                " WHERE " + fieldObjectName + " LIKE '%" + searchKey + "%'" +
                " ORDER BY " + fieldObjectId + " DESC" +
                " LIMIT 0,3";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                String objectName = cursor.getString(cursor.getColumnIndex(fieldObjectName));
                recentlySearched.add(new RecentSearch(objectName));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return recentlySearched;
    }
}
