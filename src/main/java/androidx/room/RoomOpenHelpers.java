package androidx.room;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * RoomDatabase's protected open-helper factory, reached from Room's own package: the connection
 * manager's helper lambda that R8 merged into the app (app.logs.ActionDispatcher kind 12) calls it.
 * The connection manager's open callback (kind 11) and the callable live data's query (kind 13) use
 * private fields, read and written here by reflection.
 */
public final class RoomOpenHelpers {
    private RoomOpenHelpers() {
    }

    public static SupportSQLiteOpenHelper create(RoomDatabase database, DatabaseConfiguration configuration) {
        return database.createOpenHelper(configuration);
    }

    /** RoomConnectionManager's open callback: the opened database becomes the manager's support database. */
    public static void setSupportDatabase(RoomConnectionManager manager, androidx.sqlite.db.SupportSQLiteDatabase database) {
        try {
            java.lang.reflect.Field field = RoomConnectionManager.class.getDeclaredField("supportDatabase");
            field.setAccessible(true);
            field.set(manager, database);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The query a RoomCallableTrackingLiveData runs each time its tables change. */
    public static java.util.concurrent.Callable<?> callableOf(RoomCallableTrackingLiveData<?> liveData) {
        try {
            java.lang.reflect.Field field = RoomCallableTrackingLiveData.class.getDeclaredField("callableFunction");
            field.setAccessible(true);
            return (java.util.concurrent.Callable<?>) field.get(liveData);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
