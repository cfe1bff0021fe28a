/*
 * Room database implementation for three tables, Event, Identity and Configuration, plus four DAO
 * accessors. createOpenHelper wraps a RoomOpenHelper delegate at schema version 3 that creates,
 * drops and validates those tables, then hands it to the configured open helper factory, so the
 * delegate's callbacks run whenever that helper opens the file. The invalidation tracker watches
 * the same three tables, and clearAllTables empties them. Each DAO is built on first request and
 * then shared through a volatile field, with creation guarded by a lock on this database object.
 */
package com.oblera.pulse.tracker.internal.repository

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "DEPRECATION_ERROR", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments"])
class PulseDatabase_Impl : PulseDatabase() {
  /**
   * Each of the four DAO fields stays null until its getter first runs. Volatile lets the unlocked
   * null check in the getter see an instance that another thread has fully published.
   */
  @Volatile
  private var _eventDao: EventDao? = null

  @Volatile
  private var _identityDao: IdentityDao? = null

  @Volatile
  private var _configurationDao: ConfigurationDao? = null

  @Volatile
  private var _cleanerDao: CleanerDao? = null

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The helper opens the database at schema version 3, and this delegate supplies every
    // schema-specific step it needs.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(3) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Only Event uses AUTOINCREMENT, so SQLite assigns its ids and never reuses them. The
        // Identity and Configuration `_id` keys are plain NOT NULL integers, so inserts must
        // supply them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `body` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `Identity` (`_id` INTEGER NOT NULL, `change_type` INTEGER NOT NULL, `environment_id` TEXT, `user_id` TEXT, `jwe_token` TEXT, `do_tracking_app` INTEGER NOT NULL, `do_tracking_cis` INTEGER NOT NULL, `ready` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `Configuration` (`_id` INTEGER NOT NULL, `cis` TEXT, `data_collector` TEXT, `min_version` INTEGER, `cis_refresh_interval` INTEGER, PRIMARY KEY(`_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This stored hash is the same string as the identity hash passed to RoomOpenHelper below.
        // When the database opens, Room compares the two and fails if they differ, so both must
        // change together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4453b5346567cb74e7aa197387011df1')")
      }

      // room_master_table is not dropped here. The registered callbacks hear
      // onDestructiveMigration only after all three tables are gone.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `Event`")
        db.execSQL("DROP TABLE IF EXISTS `Identity`")
        db.execSQL("DROP TABLE IF EXISTS `Configuration`")
        // mCallbacks is null when no callbacks were registered, so every callback loop checks for
        // null first.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The database is stored and the invalidation tracker set up before user callbacks run, so
        // those callbacks already see a tracked, open database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Runs before any migration step.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected TableInfo for each table and compares it with the one read from the
      // live database, checking Event, then Identity, then Configuration. The first mismatch
      // returns false with a message naming the table and showing the expected and found
      // definitions. In each Column, the fourth argument is the primary key position, so `_id` has
      // 1 and every other column has 0.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsEvent: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsEvent.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsEvent.put("body", TableInfo.Column("body", "TEXT", true, 0, null, 1))
        // The expected Event table declares no foreign keys and no indices.
        val _foreignKeysEvent: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesEvent: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoEvent: TableInfo = TableInfo("Event", _columnsEvent, _foreignKeysEvent, _indicesEvent)
        val _existingEvent: TableInfo = TableInfo.read(db, "Event")
        if (!_infoEvent.equals(_existingEvent)) {
          return RoomOpenHelper.ValidationResult(false,
              "Event(com.oblera.pulse.tracker.internal.repository.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent)
        }
        val _columnsIdentity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        _columnsIdentity.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsIdentity.put("change_type", TableInfo.Column("change_type", "INTEGER", true, 0, null, 1))
        // notNull false here must agree with the missing NOT NULL in createAllTables. A constraint
        // added in one place but not the other fails validation.
        _columnsIdentity.put("environment_id", TableInfo.Column("environment_id", "TEXT", false, 0, null, 1))
        _columnsIdentity.put("user_id", TableInfo.Column("user_id", "TEXT", false, 0, null, 1))
        _columnsIdentity.put("jwe_token", TableInfo.Column("jwe_token", "TEXT", false, 0, null, 1))
        _columnsIdentity.put("do_tracking_app", TableInfo.Column("do_tracking_app", "INTEGER", true, 0, null, 1))
        _columnsIdentity.put("do_tracking_cis", TableInfo.Column("do_tracking_cis", "INTEGER", true, 0, null, 1))
        _columnsIdentity.put("ready", TableInfo.Column("ready", "INTEGER", true, 0, null, 1))
        val _foreignKeysIdentity: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesIdentity: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoIdentity: TableInfo = TableInfo("Identity", _columnsIdentity, _foreignKeysIdentity,
            _indicesIdentity)
        val _existingIdentity: TableInfo = TableInfo.read(db, "Identity")
        if (!_infoIdentity.equals(_existingIdentity)) {
          return RoomOpenHelper.ValidationResult(false,
              "Identity(com.oblera.pulse.tracker.internal.repository.Identity).\n"
                  + " Expected:\n" + _infoIdentity + "\n"
                  + " Found:\n" + _existingIdentity)
        }
        val _columnsConfiguration: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsConfiguration.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsConfiguration.put("cis", TableInfo.Column("cis", "TEXT", false, 0, null, 1))
        _columnsConfiguration.put("data_collector", TableInfo.Column("data_collector", "TEXT", false, 0,
            null, 1))
        _columnsConfiguration.put("min_version", TableInfo.Column("min_version", "INTEGER", false, 0,
            null, 1))
        _columnsConfiguration.put("cis_refresh_interval", TableInfo.Column("cis_refresh_interval",
            "INTEGER", false, 0, null, 1))
        val _foreignKeysConfiguration: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesConfiguration: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoConfiguration: TableInfo = TableInfo("Configuration", _columnsConfiguration,
            _foreignKeysConfiguration, _indicesConfiguration)
        val _existingConfiguration: TableInfo = TableInfo.read(db, "Configuration")
        if (!_infoConfiguration.equals(_existingConfiguration)) {
          return RoomOpenHelper.ValidationResult(false,
              "Configuration(com.oblera.pulse.tracker.internal.repository.Configuration).\n"
                  + " Expected:\n" + _infoConfiguration + "\n"
                  + " Found:\n" + _existingConfiguration)
        }
        // Reached only when all three tables matched.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "4453b5346567cb74e7aa197387011df1", "52e284ab685d3aa8c57862d506fdafd4")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(
        config.context, config.name, _openCallback, false, false)
    // The `!!` throws if the configuration carries no open helper factory.
    return config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
  }

  /**
   * There are no shadow tables and no views, so observers are notified only for direct changes to
   * Event, Identity and Configuration.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables,
        "Event", "Identity", "Configuration")
  }

  public override fun clearAllTables() {
    // Refuses to run on the main thread, because the deletes and VACUUM below are blocking disk
    // work.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All three deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `Event`")
      _db.execSQL("DELETE FROM `Identity`")
      _db.execSQL("DELETE FROM `Configuration`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Runs even if a delete failed. The WAL checkpoint comes first, then VACUUM, which runs only
      // when no outer transaction is still open, since SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Double-checked creation: if two threads both see null, the first to take the lock builds
   * EventDao_Impl. The second then finds it set inside the lock, and both return the same
   * instance.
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

  /**
   * Follows the same lazy single-instance pattern as the other DAO getters, even though no table
   * of its own appears in this schema.
   */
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
