package androidx.room;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * RoomDatabase's protected open-helper factory, reached from Room's own package: the connection
 * manager's helper lambda that R8 merged into the app (app.logs.ActionDispatcher kind 12) calls it.
 */
public final class RoomOpenHelpers {
    private RoomOpenHelpers() {
    }

    public static SupportSQLiteOpenHelper create(RoomDatabase database, DatabaseConfiguration configuration) {
        return database.createOpenHelper(configuration);
    }
}
