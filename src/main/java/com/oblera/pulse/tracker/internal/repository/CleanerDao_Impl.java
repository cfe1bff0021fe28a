/*
 * Keeps the Event and Identity tables within a row limit by deleting every row whose _id is at or
 * below the row found that many places back from the newest. Each trim method binds its limit into
 * a reusable Room statement, runs the delete in its own transaction and then releases the
 * statement. clean runs the parent's clean inside one transaction, which is committed only if that
 * call returns without throwing.
 */
package com.oblera.pulse.tracker.internal.repository;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CleanerDao_Impl extends CleanerDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfTrimEvents;

  private final SharedSQLiteStatement __preparedStmtOfTrimIdentities;

  public CleanerDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfTrimEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: with a limit of 1000 and ids 1..1500, the subquery skips the newest 1000 ids
        // and yields 500, so ids 1..500 are deleted. With 1000 rows or fewer the subquery yields
        // NULL, _id <= NULL matches nothing, and no rows are deleted.
        final String _query = "DELETE FROM Event WHERE _id <= (SELECT _id FROM Event ORDER BY _id DESC LIMIT 1 OFFSET ?)";
        return _query;
      }
    };
    this.__preparedStmtOfTrimIdentities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Identity WHERE _id <= (SELECT _id FROM Identity ORDER BY _id DESC LIMIT 1 OFFSET ?)";
        return _query;
      }
    };
  }

  @Override
  public void clean(final int maxEventsCount, final int maxIdentitiesCount) {
    __db.beginTransaction();
    try {
      super.clean(maxEventsCount, maxIdentitiesCount);
      // This is reached only if super.clean did not throw; otherwise endTransaction rolls
      // everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void trimEvents(final int maxEventsCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTrimEvents.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, maxEventsCount);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in finally so the shared statement is handed back even when the delete
      // throws.
      __preparedStmtOfTrimEvents.release(_stmt);
    }
  }

  @Override
  public void trimIdentities(final int maxIdentitiesCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTrimIdentities.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, maxIdentitiesCount);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTrimIdentities.release(_stmt);
    }
  }
}
