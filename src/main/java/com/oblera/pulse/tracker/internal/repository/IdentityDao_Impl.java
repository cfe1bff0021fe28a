package com.oblera.pulse.tracker.internal.repository;

import a.a_2;

import a3.e_2;

import android.database.Cursor;

import androidx.room.g_2;
import androidx.room.h_2;
import androidx.room.r_2;
import androidx.room.u_2;
import androidx.room.w_2;

import z2.f_2;

@SuppressWarnings({"deprecation", "unchecked"})
public final class IdentityDao_Impl extends IdentityDao {
  private final r_2 __db;

  private final h_2 __insertionAdapterOfIdentity;

  private final g_2 __updateAdapterOfIdentity;

  private final w_2 __preparedStmtOfDeletePrevious;

  public IdentityDao_Impl(r_2 __db) {
    this.__db = __db;
    // Unlike Event, the id is bound as given, so the caller chooses the key and an existing row
    // with that id is replaced.
    this.__insertionAdapterOfIdentity = new h_2<Identity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `" + Identity.TABLE_NAME + "` (`" + Identity.COLUMN_ID + "`,`" + Identity.COLUMN_CHANGE_TYPE + "`,`" + Identity.COLUMN_ENVIRONMENT_ID + "`,`" + Identity.COLUMN_USER_ID + "`,`" + Identity.COLUMN_JWE_TOKEN + "`,`" + Identity.COLUMN_DO_TRACKING_APP + "`,`" + Identity.COLUMN_DO_TRACKING_CIS + "`,`" + Identity.COLUMN_READY + "`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, Identity value) {
        stmt.x(1, value.id);
        stmt.x(2, value.changeType);
        if (value.environmentId == null) {
          stmt.U(3);
        } else {
          stmt.i(3, value.environmentId);
        }
        if (value.userId == null) {
          stmt.U(4);
        } else {
          stmt.i(4, value.userId);
        }
        if (value.jweToken == null) {
          stmt.U(5);
        } else {
          stmt.i(5, value.jweToken);
        }
        stmt.x(6, value.doTrackingApp);
        stmt.x(7, value.doTrackingCis);
        final int _tmp;
        // The isReady() method is read, not the field, so binding a ready identity also runs its
        // readiness assertion. Only 1 or 0 is ever written, which the `ready` = 1 and `ready` = 0
        // filters below depend on.
        _tmp = value.isReady() ? 1 : 0;
        stmt.x(8, _tmp);
      }
    };
    this.__updateAdapterOfIdentity = new g_2<Identity>(__db) {
      @Override
      public String createQuery() {
        // Both the SET and WHERE positions get the same id, so the row keeps its key. OR REPLACE
        // deletes any other row that would break a constraint.
        return "UPDATE OR REPLACE `" + Identity.TABLE_NAME + "` SET `" + Identity.COLUMN_ID + "` = ?,`" + Identity.COLUMN_CHANGE_TYPE + "` = ?,`" + Identity.COLUMN_ENVIRONMENT_ID + "` = ?,`" + Identity.COLUMN_USER_ID + "` = ?,`" + Identity.COLUMN_JWE_TOKEN + "` = ?,`" + Identity.COLUMN_DO_TRACKING_APP + "` = ?,`" + Identity.COLUMN_DO_TRACKING_CIS + "` = ?,`" + Identity.COLUMN_READY + "` = ? WHERE `" + Identity.COLUMN_ID + "` = ?";
      }

      @Override
      public void bind(f_2 stmt, Identity value) {
        stmt.x(1, value.id);
        stmt.x(2, value.changeType);
        if (value.environmentId == null) {
          stmt.U(3);
        } else {
          stmt.i(3, value.environmentId);
        }
        if (value.userId == null) {
          stmt.U(4);
        } else {
          stmt.i(4, value.userId);
        }
        if (value.jweToken == null) {
          stmt.U(5);
        } else {
          stmt.i(5, value.jweToken);
        }
        stmt.x(6, value.doTrackingApp);
        stmt.x(7, value.doTrackingCis);
        final int _tmp;
        _tmp = value.isReady() ? 1 : 0;
        stmt.x(8, _tmp);
        stmt.x(9, value.id);
      }
    };
    this.__preparedStmtOfDeletePrevious = new w_2(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict, so the row with the given id itself is kept. For example, with
        // ids 3, 5 and 8, deletePrevious(5) leaves 5 and 8.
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
      __insertionAdapterOfIdentity.insert(identity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePrevious(final long id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction opens, and it is released
    // in the finally block after the transaction ends, even when the delete fails, so it can be
    // reused.
    final f_2 _stmt = __preparedStmtOfDeletePrevious.acquire();
    int _argIndex = 1;
    _stmt.x(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.k();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePrevious.release(_stmt);
    }
  }

  @Override
  public Identity get(final long id) {
    final String _sql = "SELECT * FROM Identity WHERE _id = ?";
    final int _argCount = 1;
    final u_2 _statement = u_2.e(_argCount, _sql);
    int _argIndex = 1;
    _statement.x(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = e_2.w(__db, _statement, false);
    try {
      final int _cursorIndexOfId = a_2.u(_cursor, Identity.COLUMN_ID);
      final int _cursorIndexOfChangeType = a_2.u(_cursor, Identity.COLUMN_CHANGE_TYPE);
      final int _cursorIndexOfEnvironmentId = a_2.u(_cursor, Identity.COLUMN_ENVIRONMENT_ID);
      final int _cursorIndexOfUserId = a_2.u(_cursor, Identity.COLUMN_USER_ID);
      final int _cursorIndexOfJweToken = a_2.u(_cursor, Identity.COLUMN_JWE_TOKEN);
      final int _cursorIndexOfDoTrackingApp = a_2.u(_cursor, Identity.COLUMN_DO_TRACKING_APP);
      final int _cursorIndexOfDoTrackingCis = a_2.u(_cursor, Identity.COLUMN_DO_TRACKING_CIS);
      final int _cursorIndexOfIsReady = a_2.u(_cursor, Identity.COLUMN_READY);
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
        // Any non-zero stored value is read as ready, but getLastReady matches only exactly 1.
        _tmpIsReady = _tmp != 0;
        _result = new Identity(_tmpId,_tmpChangeType,_tmpEnvironmentId,_tmpUserId,_tmpJweToken,_tmpDoTrackingApp,_tmpDoTrackingCis,_tmpIsReady);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.l();
    }
  }

  @Override
  public Identity getLast() {
    final String _sql = "SELECT * FROM Identity ORDER BY _id DESC LIMIT 1";
    final u_2 _statement = u_2.e(0, _sql);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = e_2.w(__db, _statement, false);
    try {
      final int _cursorIndexOfId = a_2.u(_cursor, Identity.COLUMN_ID);
      final int _cursorIndexOfChangeType = a_2.u(_cursor, Identity.COLUMN_CHANGE_TYPE);
      final int _cursorIndexOfEnvironmentId = a_2.u(_cursor, Identity.COLUMN_ENVIRONMENT_ID);
      final int _cursorIndexOfUserId = a_2.u(_cursor, Identity.COLUMN_USER_ID);
      final int _cursorIndexOfJweToken = a_2.u(_cursor, Identity.COLUMN_JWE_TOKEN);
      final int _cursorIndexOfDoTrackingApp = a_2.u(_cursor, Identity.COLUMN_DO_TRACKING_APP);
      final int _cursorIndexOfDoTrackingCis = a_2.u(_cursor, Identity.COLUMN_DO_TRACKING_CIS);
      final int _cursorIndexOfIsReady = a_2.u(_cursor, Identity.COLUMN_READY);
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
      _statement.l();
    }
  }

  @Override
  public Identity getLastReady() {
    final String _sql = "SELECT * FROM Identity WHERE `ready` = 1 ORDER BY _id DESC LIMIT 1";
    final u_2 _statement = u_2.e(0, _sql);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = e_2.w(__db, _statement, false);
    try {
      final int _cursorIndexOfId = a_2.u(_cursor, Identity.COLUMN_ID);
      final int _cursorIndexOfChangeType = a_2.u(_cursor, Identity.COLUMN_CHANGE_TYPE);
      final int _cursorIndexOfEnvironmentId = a_2.u(_cursor, Identity.COLUMN_ENVIRONMENT_ID);
      final int _cursorIndexOfUserId = a_2.u(_cursor, Identity.COLUMN_USER_ID);
      final int _cursorIndexOfJweToken = a_2.u(_cursor, Identity.COLUMN_JWE_TOKEN);
      final int _cursorIndexOfDoTrackingApp = a_2.u(_cursor, Identity.COLUMN_DO_TRACKING_APP);
      final int _cursorIndexOfDoTrackingCis = a_2.u(_cursor, Identity.COLUMN_DO_TRACKING_CIS);
      final int _cursorIndexOfIsReady = a_2.u(_cursor, Identity.COLUMN_READY);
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
      _statement.l();
    }
  }

  @Override
  public Identity getOldestNotReady() {
    final String _sql = "SELECT * FROM Identity WHERE `ready` = 0 ORDER BY _id ASC LIMIT 1";
    final u_2 _statement = u_2.e(0, _sql);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = e_2.w(__db, _statement, false);
    try {
      final int _cursorIndexOfId = a_2.u(_cursor, Identity.COLUMN_ID);
      final int _cursorIndexOfChangeType = a_2.u(_cursor, Identity.COLUMN_CHANGE_TYPE);
      final int _cursorIndexOfEnvironmentId = a_2.u(_cursor, Identity.COLUMN_ENVIRONMENT_ID);
      final int _cursorIndexOfUserId = a_2.u(_cursor, Identity.COLUMN_USER_ID);
      final int _cursorIndexOfJweToken = a_2.u(_cursor, Identity.COLUMN_JWE_TOKEN);
      final int _cursorIndexOfDoTrackingApp = a_2.u(_cursor, Identity.COLUMN_DO_TRACKING_APP);
      final int _cursorIndexOfDoTrackingCis = a_2.u(_cursor, Identity.COLUMN_DO_TRACKING_CIS);
      final int _cursorIndexOfIsReady = a_2.u(_cursor, Identity.COLUMN_READY);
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
      _statement.l();
    }
  }

  @Override
  public void update(final Identity identity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfIdentity.handle(identity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
