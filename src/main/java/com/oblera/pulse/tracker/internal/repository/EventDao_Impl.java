package com.oblera.pulse.tracker.internal.repository;

import a.a_2;

import a3.e_2;

import android.database.Cursor;

import androidx.room.g_2;
import androidx.room.h_2;
import androidx.room.r_2;
import androidx.room.u_2;

import java.util.ArrayList;
import java.util.List;

import z2.f_2;

/**
 * Implementation of {@link EventDao} using Room.
 */
@SuppressWarnings({"deprecation", "unchecked"})
public final class EventDao_Impl extends EventDao {
  // All writes go through this Room database and run inside their own transaction, so each call
  // either commits fully or not at all.
  private final r_2 __db;

  private final h_2 __insertionAdapterOfEvent;

  private final g_2 __deletionAdapterOfEvent;

  private final g_2 __updateAdapterOfEvent;

  public EventDao_Impl(r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent = new h_2<Event>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved Event gets a new autoincrement
        // key, while a non-zero id replaces the row holding it.
        return "INSERT OR REPLACE INTO `Event` (`_id`,`body`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(f_2 stmt, Event value) {
        stmt.x(1, value.id);
        // The schema declares body NOT NULL, so an Event with a null body fails the insert or
        // update.
        if (value.body == null) {
          stmt.U(2);
        } else {
          stmt.i(2, value.body);
        }
      }
    };
    this.__deletionAdapterOfEvent = new g_2<Event>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Event` WHERE `_id` = ?";
      }

      @Override
      public void bind(f_2 stmt, Event value) {
        stmt.x(1, value.id);
      }
    };
    this.__updateAdapterOfEvent = new g_2<Event>(__db) {
      @Override
      public String createQuery() {
        // The same id is bound to the SET and WHERE positions, so an update never moves a row to
        // another key.
        return "UPDATE OR REPLACE `Event` SET `_id` = ?,`body` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(f_2 stmt, Event value) {
        stmt.x(1, value.id);
        if (value.body == null) {
          stmt.U(2);
        } else {
          stmt.i(2, value.body);
        }
        stmt.x(3, value.id);
      }
    };
  }

  @Override
  public void add(final Event event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEvent.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Event event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEvent.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list is deleted in one transaction, so either all listed rows go or none do.
  @Override
  public void delete(final List<Event> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEvent.handleMultiple(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getEventsCount() {
    final String _sql = "SELECT COUNT(*) FROM Event";
    final u_2 _statement = u_2.e(0, _sql);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = e_2.w(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // COUNT(*) always yields one row; the 0 branch only covers an empty cursor.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.l();
    }
  }

  @Override
  public List<Event> getEventsForNextBatch() {
    // Returns up to the 25 oldest events by id, fewer when the table holds less, and an empty list
    // when it is empty.
    final String _sql = "SELECT * FROM Event ORDER BY _id ASC LIMIT 25";
    final u_2 _statement = u_2.e(0, _sql);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = e_2.w(__db, _statement, false);
    try {
      final int _cursorIndexOfId = a_2.u(_cursor, "_id");
      final int _cursorIndexOfBody = a_2.u(_cursor, "body");
      final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Event _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpBody;
        _tmpBody = _cursor.getString(_cursorIndexOfBody);
        _item = new Event(_tmpId,_tmpBody);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.l();
    }
  }

  @Override
  public Event getOldest() {
    // Returns null when the table is empty.
    final String _sql = "SELECT * FROM Event ORDER BY _id ASC LIMIT 1";
    final u_2 _statement = u_2.e(0, _sql);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = e_2.w(__db, _statement, false);
    try {
      final int _cursorIndexOfId = a_2.u(_cursor, "_id");
      final int _cursorIndexOfBody = a_2.u(_cursor, "body");
      final Event _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpBody;
        _tmpBody = _cursor.getString(_cursorIndexOfBody);
        _result = new Event(_tmpId,_tmpBody);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.l();
    }
  }

  // All updates share one transaction, so a failure leaves every listed row unchanged.
  @Override
  public void update(final List<Event> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEvent.handleMultiple(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
