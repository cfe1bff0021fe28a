/*
 * Stores and reads a single Configuration row through Room. insert writes all five columns with
 * INSERT OR REPLACE and a constant _id of 0. get reads the first row back, turns NULL columns into
 * null fields, and returns null when the table is empty.
 */
package com.oblera.pulse.tracker.internal.repository;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Objects;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ConfigurationDao_Impl extends ConfigurationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Configuration> __insertionAdapterOfConfiguration;

  public ConfigurationDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfiguration = new EntityInsertionAdapter<Configuration>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a uniqueness conflict replace the existing row instead of aborting the
        // insert.
        final String _query = "INSERT OR REPLACE INTO `Configuration` (`_id`,`cis`,`data_collector`,`min_version`,`cis_refresh_interval`) VALUES (?,?,?,?,?)";
        return _query;
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Configuration value) {
        // A null configuration fails here before anything is bound.
        Objects.requireNonNull(value);
        // The id column is always bound to 0, whatever value.id holds, matching the constructor,
        // which always stores 0.
        stmt.bindLong(1, 0);
        if (value.cis == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.cis);
        }
        if (value.datacollector == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.datacollector);
        }
        if (value.minVersion == null) {
          stmt.bindNull(4);
        } else {
          // The Integer fields are unboxed only after the null check, because unboxing null would
          // throw. NULL is written explicitly instead.
          stmt.bindLong(4, value.minVersion);
        }
        if (value.cisRefreshInterval == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.cisRefreshInterval);
        }
      }
    };
  }

  @Override
  public void insert(final Configuration configuration) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConfiguration.insert(configuration);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Configuration get() {
    final String _sql = "SELECT * FROM `Configuration` LIMIT 1";
    // The query has no placeholders, so it is acquired with zero arguments. It is released in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // These lookups fail at once if the table lacks an expected column, instead of reading from
      // a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCis = CursorUtil.getColumnIndexOrThrow(_cursor, "cis");
      final int _cursorIndexOfDatacollector = CursorUtil.getColumnIndexOrThrow(_cursor, "data_collector");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "min_version");
      final int _cursorIndexOfCisRefreshInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "cis_refresh_interval");
      final Configuration _result;
      // On an empty table moveToFirst returns false, so get returns null rather than a default.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCis;
        if (_cursor.isNull(_cursorIndexOfCis)) {
          _tmpCis = null;
        } else {
          _tmpCis = _cursor.getString(_cursorIndexOfCis);
        }
        final String _tmpDatacollector;
        if (_cursor.isNull(_cursorIndexOfDatacollector)) {
          _tmpDatacollector = null;
        } else {
          _tmpDatacollector = _cursor.getString(_cursorIndexOfDatacollector);
        }
        final Integer _tmpMinVersion;
        if (_cursor.isNull(_cursorIndexOfMinVersion)) {
          _tmpMinVersion = null;
        } else {
          // isNull is checked first so that a stored NULL comes back as null instead of as a
          // number.
          _tmpMinVersion = _cursor.getInt(_cursorIndexOfMinVersion);
        }
        final Integer _tmpCisRefreshInterval;
        if (_cursor.isNull(_cursorIndexOfCisRefreshInterval)) {
          _tmpCisRefreshInterval = null;
        } else {
          _tmpCisRefreshInterval = _cursor.getInt(_cursorIndexOfCisRefreshInterval);
        }
        // The stored _id is passed to the five-argument constructor, which checks it against 0.
        _result = new Configuration(_tmpId,_tmpCis,_tmpDatacollector,_tmpMinVersion,_tmpCisRefreshInterval);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
