/*
 * Puts the bundled evrezo.db asset in place as the app's database file. createDatabase deletes the
 * current file through checkDatabase, then opens and closes a writable database so the databases
 * folder and file exist, then streams the asset over it with copyDatabase. No schema is built
 * here, so the file's tables and rows come from the asset alone.
 */
package com.oblera.scm.evrezo.features.database.data.datasources;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Replaces the app's database file with the evrezo.db asset. It uses the same file name as
 * OpenHelper, so the copy is the file OpenHelper later opens.
 */
public class DatabaseInitializer extends SQLiteOpenHelper {

    private static final String DB_NAME = "evrezo.db";
    private static final int DATABASE_VERSION = 1;

    private final Context context;
    private String databasePath;

    public DatabaseInitializer(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        this.context = context;
        // Ends in a separator, so appending DB_NAME gives <dataDir>/databases/evrezo.db.
        this.databasePath = context.getApplicationInfo().dataDir + File.separator + "databases" + File.separator;
    }

    public void createDatabase() {
        // checkDatabase deletes the file and returns false, so the copy branch runs on every call.
        boolean dbExist = checkDatabase();
        if (!dbExist) {
            // Opening through SQLiteOpenHelper creates the databases folder and an empty file if
            // needed, so the FileOutputStream below has a folder to write into; closing first
            // leaves no open handle on the file being overwritten.
            SQLiteDatabase db_Read = this.getWritableDatabase();
            db_Read.close();
            try {
                copyDatabase();
            } catch (IOException e) {
                Timber.e(e, "createDatabase");
            }
        }
    }

    // Removes any existing database file so it is always replaced by the bundled copy
    private boolean checkDatabase() {
        try {
            String myPath = databasePath + DB_NAME;
            new File(myPath).delete();
        } catch (SQLiteException e) {
            Timber.e(e, "checkDatabase");
        }
        return false;
    }

    private void copyDatabase() throws IOException {
        InputStream myInput = null;
        OutputStream myOutput = null;
        try {
            myInput = context.getAssets().open(DB_NAME);
            String outFileName = databasePath + DB_NAME;
            myOutput = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the asset, which ends the loop; each pass writes only
            // the length bytes actually read, at most 1024.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } catch (IOException e) {
            // Copy failures are logged here and not rethrown, so the catch in createDatabase sees
            // only errors thrown by the close calls below.
            Timber.e(e, "copyDatabase");
        } finally {
            if (myOutput != null) {
                myOutput.close();
            }
            if (myInput != null) {
                myInput.close();
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public synchronized void close() {
        super.close();
    }
}
