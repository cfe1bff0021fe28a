package com.oblera.pulse.tracker.internal.repository

import A2.h_2
import D6.F_2
import D6.r_2
import a3.e_2
import androidx.room.f_2
import androidx.room.m_2
import androidx.room.s_2
import androidx.room.t_2
import z2.a_2
import z2.c_2

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments"])
class PulseDatabase_Impl : PulseDatabase() {
  /**
   * Volatile so that the getters' unlocked first read sees a fully assigned DAO.
   */
  @Volatile
  private var _eventDao: EventDao? = null

  @Volatile
  private var _identityDao: IdentityDao? = null

  @Volatile
  private var _configurationDao: ConfigurationDao? = null

  @Volatile
  private var _cleanerDao: CleanerDao? = null

  public override fun createOpenHelper(config: f_2): c_2 {
    val _openCallback: r_2 = r_2(config, object : s_2(3) {
      public override fun createAllTables(db: a_2) {
        // With SQLite AUTOINCREMENT, an Event id is never reused, even after rows are deleted.
        db.h("CREATE TABLE IF NOT EXISTS `Event` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `body` TEXT NOT NULL)")
        db.h("CREATE TABLE IF NOT EXISTS `Identity` (`_id` INTEGER NOT NULL, `change_type` INTEGER NOT NULL, `environment_id` TEXT, `user_id` TEXT, `jwe_token` TEXT, `do_tracking_app` INTEGER NOT NULL, `do_tracking_cis` INTEGER NOT NULL, `ready` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        db.h("CREATE TABLE IF NOT EXISTS `Configuration` (`_id` INTEGER NOT NULL, `cis` TEXT, `data_collector` TEXT, `min_version` INTEGER, `cis_refresh_interval` INTEGER, PRIMARY KEY(`_id`))")
        db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This hash must stay equal to the first string passed after this callback; change both
        // together when the schema changes.
        db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4453b5346567cb74e7aa197387011df1')")
      }

      public override fun dropAllTables(db: a_2) {
        // room_master_table is not dropped here.
        db.h("DROP TABLE IF EXISTS `Event`")
        db.h("DROP TABLE IF EXISTS `Identity`")
        db.h("DROP TABLE IF EXISTS `Configuration`")
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i)
          }
        }
      }

      public override fun onCreate(db: a_2) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i)
          }
        }
      }

      public override fun onOpen(db: a_2) {
        // This is stored before the invalidation tracker and callbacks run, so they see the
        // database just opened.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).a(db)
          }
        }
      }

      public override fun onPreMigrate(db: a_2) {
        e_2.r(db)
      }

      public override fun onPostMigrate(db: a_2) {
      }

      public override fun onValidateSchema(db: a_2): t_2 {
        // Each table's expected columns are compared with what the open database reports. The
        // first table that differs returns false with both descriptions, and only a full match of
        // all three returns true.
        val _columnsEvent: HashMap<String, x2.a_2> = HashMap<String, x2.a_2>(2)
        // These entries must mirror the CREATE TABLE statements above. The last argument is true
        // exactly for the columns declared NOT NULL.
        _columnsEvent.put("_id", x2.a_2(1, 1, "_id", "INTEGER", null, true))
        _columnsEvent.put("body", x2.a_2(0, 1, "body", "TEXT", null, true))
        val _foreignKeysEvent: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesEvent: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoEvent: x2.e_2 = x2.e_2("Event", _columnsEvent, _foreignKeysEvent, _indicesEvent)
        val _existingEvent: x2.e_2 = x2.e_2.a(db, "Event")
        if (!_infoEvent.equals(_existingEvent)) {
          return t_2(false,
              "Event(com.oblera.pulse.tracker.internal.repository.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent)
        }
        // Sized to 8 for the eight Identity columns; Event uses 2 and Configuration uses 5.
        val _columnsIdentity: HashMap<String, x2.a_2> = HashMap<String, x2.a_2>(8)
        _columnsIdentity.put("_id", x2.a_2(1, 1, "_id", "INTEGER", null, true))
        _columnsIdentity.put("change_type", x2.a_2(0, 1, "change_type", "INTEGER", null, true))
        _columnsIdentity.put("environment_id", x2.a_2(0, 1, "environment_id", "TEXT", null, false))
        _columnsIdentity.put("user_id", x2.a_2(0, 1, "user_id", "TEXT", null, false))
        _columnsIdentity.put("jwe_token", x2.a_2(0, 1, "jwe_token", "TEXT", null, false))
        _columnsIdentity.put("do_tracking_app", x2.a_2(0, 1, "do_tracking_app", "INTEGER", null, true))
        _columnsIdentity.put("do_tracking_cis", x2.a_2(0, 1, "do_tracking_cis", "INTEGER", null, true))
        _columnsIdentity.put("ready", x2.a_2(0, 1, "ready", "INTEGER", null, true))
        val _foreignKeysIdentity: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesIdentity: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoIdentity: x2.e_2 = x2.e_2("Identity", _columnsIdentity, _foreignKeysIdentity,
            _indicesIdentity)
        val _existingIdentity: x2.e_2 = x2.e_2.a(db, "Identity")
        if (!_infoIdentity.equals(_existingIdentity)) {
          return t_2(false,
              "Identity(com.oblera.pulse.tracker.internal.repository.Identity).\n"
                  + " Expected:\n" + _infoIdentity + "\n"
                  + " Found:\n" + _existingIdentity)
        }
        val _columnsConfiguration: HashMap<String, x2.a_2> = HashMap<String, x2.a_2>(5)
        _columnsConfiguration.put("_id", x2.a_2(1, 1, "_id", "INTEGER", null, true))
        _columnsConfiguration.put("cis", x2.a_2(0, 1, "cis", "TEXT", null, false))
        _columnsConfiguration.put("data_collector", x2.a_2(0, 1, "data_collector", "TEXT", null,
            false))
        _columnsConfiguration.put("min_version", x2.a_2(0, 1, "min_version", "INTEGER", null,
            false))
        _columnsConfiguration.put("cis_refresh_interval", x2.a_2(0, 1, "cis_refresh_interval",
            "INTEGER", null, false))
        val _foreignKeysConfiguration: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesConfiguration: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoConfiguration: x2.e_2 = x2.e_2("Configuration", _columnsConfiguration,
            _foreignKeysConfiguration, _indicesConfiguration)
        val _existingConfiguration: x2.e_2 = x2.e_2.a(db, "Configuration")
        if (!_infoConfiguration.equals(_existingConfiguration)) {
          return t_2(false,
              "Configuration(com.oblera.pulse.tracker.internal.repository.Configuration).\n"
                  + " Expected:\n" + _infoConfiguration + "\n"
                  + " Found:\n" + _existingConfiguration)
        }
        return t_2(true, null)
      }
    }, "4453b5346567cb74e7aa197387011df1", "52e284ab685d3aa8c57862d506fdafd4")
    val _sqliteConfig: F_2 = F_2(
        config.a, config.b, _openCallback, false, false)
    return config.c.a(_sqliteConfig)
  }

  public override fun createInvalidationTracker(): m_2 {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only these three tables are tracked, with no shadow tables or views.
    return m_2(this, _shadowTablesMap, _viewTables,
        "Event", "Identity", "Configuration")
  }

  public override fun clearAllTables() {
    // This must not be called on the main thread.
    super.assertNotMainThread()
    val _db: a_2 = (super.getOpenHelper() as h_2).d()
    try {
      // All three deletes commit together or not at all.
      super.beginTransaction()
      _db.h("DELETE FROM `Event`")
      _db.h("DELETE FROM `Identity`")
      _db.h("DELETE FROM `Configuration`")
      super.setTransactionSuccessful()
    } finally {
      // The WAL checkpoint and the VACUUM run even when a delete throws. They come after
      // endTransaction because SQLite rejects VACUUM inside an open transaction.
      super.endTransaction()
      _db.I("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.X()) {
        _db.h("VACUUM")
      }
    }
  }

  /**
   * The first check skips the lock once the DAO exists. The second check inside the lock means
   * racing threads still create at most one instance.
   */
  public override fun eventDao(): EventDao {
    val _tmp: EventDao?
    if (_eventDao != null) {
      _tmp = _eventDao
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = EventDao_Impl(this)
        }
        _tmp = _eventDao
      }
    }
    return _tmp as EventDao
  }

  public override fun identityDao(): IdentityDao {
    val _tmp: IdentityDao?
    if (_identityDao != null) {
      _tmp = _identityDao
    } else {
      synchronized(this) {
        if(_identityDao == null) {
          _identityDao = IdentityDao_Impl(this)
        }
        _tmp = _identityDao
      }
    }
    return _tmp as IdentityDao
  }

  public override fun configurationDao(): ConfigurationDao {
    val _tmp: ConfigurationDao?
    if (_configurationDao != null) {
      _tmp = _configurationDao
    } else {
      synchronized(this) {
        if(_configurationDao == null) {
          _configurationDao = ConfigurationDao_Impl(this)
        }
        _tmp = _configurationDao
      }
    }
    return _tmp as ConfigurationDao
  }

  public override fun cleanerDao(): CleanerDao {
    val _tmp: CleanerDao?
    if (_cleanerDao != null) {
      _tmp = _cleanerDao
    } else {
      synchronized(this) {
        if(_cleanerDao == null) {
          _cleanerDao = CleanerDao_Impl(this)
        }
        _tmp = _cleanerDao
      }
    }
    return _tmp as CleanerDao
  }
}
