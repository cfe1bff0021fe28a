/*
 * Room-backed storage for Identity rows. The constructor prepares an insert adapter, an update
 * adapter and a shared delete statement around one RoomDatabase. Each write runs inside its own
 * transaction, which is rolled back if the statement throws. The four reads each run a query for
 * at most one row and look up every column by the names Identity defines. They rebuild an Identity
 * from the first row, or return null when there is none, and close the cursor and release the
 * query in finally blocks. Ordering by _id makes the highest id the latest identity and the lowest
 * the oldest.
 */
package com.oblera.pulse.tracker.internal.repository;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"deprecation", "unchecked"})
public final class IdentityDao_Impl extends IdentityDao {
  // The adapters, the shared statement and every query use this database. Each public method
  // asserts that it is not inside a suspending transaction before using it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfIdentity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfIdentity;

  // The statement is compiled once and reused. acquire hands it out and release returns it, so
  // every acquire must be matched by a release.
  private final SharedSQLiteStatement __preparedStmtOfDeletePrevious;

  public IdentityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIdentity = new EntityInsertionAdapter<Identity>(__db) {
      @Override
      public String createQuery() {
        // Unlike the Event insert, _id is bound exactly as given, so an id of 0 is stored as 0. OR
        // REPLACE overwrites any row with the same _id; for example, adding two identities with id
        // 3 leaves only the second.
        return "INSERT OR REPLACE INTO `" + Identity.TABLE_NAME + "` (`" + Identity.COLUMN_ID + "`,`" + Identity.COLUMN_CHANGE_TYPE + "`,`" + Identity.COLUMN_ENVIRONMENT_ID + "`,`" + Identity.COLUMN_USER_ID + "`,`" + Identity.COLUMN_JWE_TOKEN + "`,`" + Identity.COLUMN_DO_TRACKING_APP + "`,`" + Identity.COLUMN_DO_TRACKING_CIS + "`,`" + Identity.COLUMN_READY + "`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Identity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.changeType);
        if (value.environmentId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.environmentId);
        }
        if (value.userId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userId);
        }
        if (value.jweToken == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.jweToken);
        }
        stmt.bindLong(6, value.doTrackingApp);
        stmt.bindLong(7, value.doTrackingCis);
        final int _tmp;
        // The ready column is written from isReady(), so binding a ready Identity also runs its
        // environment-id and token check. True is stored as 1 and false as 0, the two values that
        // getLastReady and getOldestNotReady filter on.
        _tmp = value.isReady() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__updateAdapterOfIdentity = new EntityDeletionOrUpdateAdapter<Identity>(__db) {
      @Override
      public String createQuery() {
        // The update writes the same eight columns as the insert and binds _id again as parameter
        // 9 in the WHERE clause. The key is therefore rewritten to itself, and a row with no
        // matching _id is left unchanged.
        return "UPDATE OR REPLACE `" + Identity.TABLE_NAME + "` SET `" + Identity.COLUMN_ID + "` = ?,`" + Identity.COLUMN_CHANGE_TYPE + "` = ?,`" + Identity.COLUMN_ENVIRONMENT_ID + "` = ?,`" + Identity.COLUMN_USER_ID + "` = ?,`" + Identity.COLUMN_JWE_TOKEN + "` = ?,`" + Identity.COLUMN_DO_TRACKING_APP + "` = ?,`" + Identity.COLUMN_DO_TRACKING_CIS + "` = ?,`" + Identity.COLUMN_READY + "` = ? WHERE `" + Identity.COLUMN_ID + "` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Identity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.changeType);
        if (value.environmentId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.environmentId);
        }
        if (value.userId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userId);
        }
        if (value.jweToken == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.jweToken);
        }
        stmt.bindLong(6, value.doTrackingApp);
        stmt.bindLong(7, value.doTrackingCis);
        final int _tmp;
        _tmp = value.isReady() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.id);
      }
    };
    this.__preparedStmtOfDeletePrevious = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose _id is strictly less than the argument. With rows 3, 5 and 7,
        // deletePrevious(7) leaves only 7, while deletePrevious(5) keeps 5 and 7.
        final String _query = "DELETE FROM Identity WHERE _id < ?";
        return _query;
      }
    };
  }

  @Override
  public void add(final Identity identity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
      // back.
      __insertionAdapterOfIdentity.insert(identity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePrevious(final long id) {
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction opens. The finally block ends the transaction and
    // returns the statement, so the statement is released even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePrevious.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePrevious.release(_stmt);
    }
  }

  @Override
  public Identity get(final long id) {
    // Looks up a single row by key and returns null when no row has that _id.
    final String _sql = "SELECT * FROM Identity WHERE _id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are found by name rather than by position, so SELECT * works whatever the column
      // order is. A missing column makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_ID);
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_CHANGE_TYPE);
      final int _cursorIndexOfEnvironmentId = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_ENVIRONMENT_ID);
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_USER_ID);
      final int _cursorIndexOfJweToken = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_JWE_TOKEN);
      final int _cursorIndexOfDoTrackingApp = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_DO_TRACKING_APP);
      final int _cursorIndexOfDoTrackingCis = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_DO_TRACKING_CIS);
      final int _cursorIndexOfIsReady = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_READY);
      final Identity _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        final String _tmpEnvironmentId;
        _tmpEnvironmentId = _cursor.getString(_cursorIndexOfEnvironmentId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpJweToken;
        _tmpJweToken = _cursor.getString(_cursorIndexOfJweToken);
        final int _tmpDoTrackingApp;
        _tmpDoTrackingApp = _cursor.getInt(_cursorIndexOfDoTrackingApp);
        final int _tmpDoTrackingCis;
        _tmpDoTrackingCis = _cursor.getInt(_cursorIndexOfDoTrackingCis);
        final boolean _tmpIsReady;
        final int _tmp;
        // ready is read as an int, and any nonzero value becomes true. The Identity constructor
        // does not run the isReady() check, so a loaded row is not checked until isReady() is
        // called.
        _tmp = _cursor.getInt(_cursorIndexOfIsReady);
        _tmpIsReady = _tmp != 0;
        _result = new Identity(_tmpId,_tmpChangeType,_tmpEnvironmentId,_tmpUserId,_tmpJweToken,_tmpDoTrackingApp,_tmpDoTrackingCis,_tmpIsReady);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Identity getLast() {
    // Returns the row with the highest _id, whether ready or not, or null when the table is empty.
    final String _sql = "SELECT * FROM Identity ORDER BY _id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_ID);
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_CHANGE_TYPE);
      final int _cursorIndexOfEnvironmentId = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_ENVIRONMENT_ID);
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_USER_ID);
      final int _cursorIndexOfJweToken = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_JWE_TOKEN);
      final int _cursorIndexOfDoTrackingApp = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_DO_TRACKING_APP);
      final int _cursorIndexOfDoTrackingCis = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_DO_TRACKING_CIS);
      final int _cursorIndexOfIsReady = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_READY);
      final Identity _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        final String _tmpEnvironmentId;
        _tmpEnvironmentId = _cursor.getString(_cursorIndexOfEnvironmentId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpJweToken;
        _tmpJweToken = _cursor.getString(_cursorIndexOfJweToken);
        final int _tmpDoTrackingApp;
        _tmpDoTrackingApp = _cursor.getInt(_cursorIndexOfDoTrackingApp);
        final int _tmpDoTrackingCis;
        _tmpDoTrackingCis = _cursor.getInt(_cursorIndexOfDoTrackingCis);
        final boolean _tmpIsReady;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsReady);
        _tmpIsReady = _tmp != 0;
        _result = new Identity(_tmpId,_tmpChangeType,_tmpEnvironmentId,_tmpUserId,_tmpJweToken,_tmpDoTrackingApp,_tmpDoTrackingCis,_tmpIsReady);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Identity getLastReady() {
    // Only rows stored with ready = 1 qualify, and the one with the highest _id among them is
    // returned. When no row is ready the result is null, even if not-ready rows exist.
    final String _sql = "SELECT * FROM Identity WHERE `ready` = 1 ORDER BY _id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_ID);
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_CHANGE_TYPE);
      final int _cursorIndexOfEnvironmentId = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_ENVIRONMENT_ID);
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_USER_ID);
      final int _cursorIndexOfJweToken = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_JWE_TOKEN);
      final int _cursorIndexOfDoTrackingApp = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_DO_TRACKING_APP);
      final int _cursorIndexOfDoTrackingCis = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_DO_TRACKING_CIS);
      final int _cursorIndexOfIsReady = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_READY);
      final Identity _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        final String _tmpEnvironmentId;
        _tmpEnvironmentId = _cursor.getString(_cursorIndexOfEnvironmentId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpJweToken;
        _tmpJweToken = _cursor.getString(_cursorIndexOfJweToken);
        final int _tmpDoTrackingApp;
        _tmpDoTrackingApp = _cursor.getInt(_cursorIndexOfDoTrackingApp);
        final int _tmpDoTrackingCis;
        _tmpDoTrackingCis = _cursor.getInt(_cursorIndexOfDoTrackingCis);
        final boolean _tmpIsReady;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsReady);
        _tmpIsReady = _tmp != 0;
        _result = new Identity(_tmpId,_tmpChangeType,_tmpEnvironmentId,_tmpUserId,_tmpJweToken,_tmpDoTrackingApp,_tmpDoTrackingCis,_tmpIsReady);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Identity getOldestNotReady() {
    // Works from the other end and filter to getLastReady: it returns the lowest _id among rows
    // with ready = 0. The result is null when every row is ready or the table is empty.
    final String _sql = "SELECT * FROM Identity WHERE `ready` = 0 ORDER BY _id ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_ID);
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_CHANGE_TYPE);
      final int _cursorIndexOfEnvironmentId = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_ENVIRONMENT_ID);
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_USER_ID);
      final int _cursorIndexOfJweToken = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_JWE_TOKEN);
      final int _cursorIndexOfDoTrackingApp = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_DO_TRACKING_APP);
      final int _cursorIndexOfDoTrackingCis = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_DO_TRACKING_CIS);
      final int _cursorIndexOfIsReady = CursorUtil.getColumnIndexOrThrow(_cursor, Identity.COLUMN_READY);
      final Identity _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        final String _tmpEnvironmentId;
        _tmpEnvironmentId = _cursor.getString(_cursorIndexOfEnvironmentId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpJweToken;
        _tmpJweToken = _cursor.getString(_cursorIndexOfJweToken);
        final int _tmpDoTrackingApp;
        _tmpDoTrackingApp = _cursor.getInt(_cursorIndexOfDoTrackingApp);
        final int _tmpDoTrackingCis;
        _tmpDoTrackingCis = _cursor.getInt(_cursorIndexOfDoTrackingCis);
        final boolean _tmpIsReady;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsReady);
        _tmpIsReady = _tmp != 0;
        _result = new Identity(_tmpId,_tmpChangeType,_tmpEnvironmentId,_tmpUserId,_tmpJweToken,_tmpDoTrackingApp,_tmpDoTrackingCis,_tmpIsReady);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final Identity identity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the prepared UPDATE once for this identity. An exception skips
      // setTransactionSuccessful, so the update is rolled back.
      __updateAdapterOfIdentity.handle(identity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
