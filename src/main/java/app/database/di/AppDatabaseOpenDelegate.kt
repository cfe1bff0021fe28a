/*
 * Describes a Room database of four tables and two FTS4 index tables: categories with their ad
 * types, and regions with their cities, with region and city names full-text indexed. Method a
 * creates every table, index and sync trigger and stores an identity hash, and b drops the six
 * tables. d enables foreign keys on a connection, f and e drop and recreate the FTS sync triggers,
 * and g compares the on-disk schema with the expected one. The SQL in a, e and g has to be kept in
 * step, since g fails on any difference from what a builds.
 */
package app.database.di

import com.oblera.scm.evrezo.persistence.database.EvrezoDatabase_Impl
import app.events.h_2
import androidx.room.RoomOpenDelegate
import androidx.room.util.FtsTableInfo
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import app.tasks.z_2
import androidx.sqlite.SQLiteConnection

/**
 * The first string passed to z_2 is the same value that a writes into room_master_table.
 */
class AppDatabaseOpenDelegate(val database: EvrezoDatabase_Impl) : z_2(3, "72987ba224a4d5b044360dc5115d21b6", "0d6e169b29de73ac49ebddc7e23922b3") {
  /**
   * Every statement uses IF NOT EXISTS, so running this over a partly built schema only adds what
   * is missing. Each content table is created before the triggers declared ON it, since SQLite
   * rejects a trigger on a table that does not exist.
   */
  public override fun a(connection: SQLiteConnection) {
    h_2.f(connection, "CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `level` INTEGER NOT NULL, `order` INTEGER NOT NULL, `parentId` INTEGER, `isFttvDeclarationNeeded` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    // g expects an index with exactly this name, unique flag and column, so renaming it here
    // without changing g fails validation.
    h_2.f(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_categories_id` ON `categories` (`id`)")
    // With foreign keys on, deleting or renumbering a category deletes or renumbers its ad_types
    // rows, and indexing ownerId lets those cascades find the child rows without a full scan.
    h_2.f(connection, "CREATE TABLE IF NOT EXISTS `ad_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `label` TEXT NOT NULL, `ownerId` INTEGER NOT NULL, FOREIGN KEY(`ownerId`) REFERENCES `categories`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
    h_2.f(connection, "CREATE INDEX IF NOT EXISTS `index_ad_types_ownerId` ON `ad_types` (`ownerId`)")
    h_2.f(connection, "CREATE TABLE IF NOT EXISTS `regions` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
    h_2.f(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_regions_name` ON `regions` (`name`)")
    // Deleting a region deletes its cities. Changing a region id is NO ACTION, which SQLite
    // rejects at the end of the statement while cities still point at the old id.
    h_2.f(connection, "CREATE TABLE IF NOT EXISTS `cities` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zipcode` INTEGER NOT NULL, `name` TEXT NOT NULL, `regionId` INTEGER NOT NULL, `geoId` INTEGER NOT NULL, `normalizedName` TEXT NOT NULL, FOREIGN KEY(`regionId`) REFERENCES `regions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    h_2.f(connection, "CREATE INDEX IF NOT EXISTS `index_cities_regionId` ON `cities` (`regionId`)")
    h_2.f(connection, "CREATE INDEX IF NOT EXISTS `index_cities_name` ON `cities` (`name`)")
    h_2.f(connection, "CREATE INDEX IF NOT EXISTS `index_cities_zipcode` ON `cities` (`zipcode`)")
    // This is external-content FTS4: regions_fts holds only the index and reads text from regions,
    // with docid equal to the regions rowid, so the four triggers below are what keep the index
    // current.
    h_2.f(connection, "CREATE VIRTUAL TABLE IF NOT EXISTS `regions_fts` USING FTS4(`name` TEXT NOT NULL, tokenize=unicode61, content=`regions`)")
    // The delete runs BEFORE the change because FTS4 removes an external-content row's tokens by
    // reading the old text from the content table; run afterwards, the old tokens would stay. For
    // example, renaming region rowid 5 deletes docid 5 before the update and reinserts docid 5
    // with the new name after it.
    h_2.f(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_regions_fts_BEFORE_UPDATE BEFORE UPDATE ON `regions` BEGIN DELETE FROM `regions_fts` WHERE `docid`=OLD.`rowid`; END")
    h_2.f(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_regions_fts_BEFORE_DELETE BEFORE DELETE ON `regions` BEGIN DELETE FROM `regions_fts` WHERE `docid`=OLD.`rowid`; END")
    h_2.f(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_regions_fts_AFTER_UPDATE AFTER UPDATE ON `regions` BEGIN INSERT INTO `regions_fts`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
    h_2.f(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_regions_fts_AFTER_INSERT AFTER INSERT ON `regions` BEGIN INSERT INTO `regions_fts`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
    // cities_fts follows the same pattern over cities, indexing only name.
    h_2.f(connection, "CREATE VIRTUAL TABLE IF NOT EXISTS `cities_fts` USING FTS4(`name` TEXT NOT NULL, tokenize=unicode61, content=`cities`)")
    h_2.f(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cities_fts_BEFORE_UPDATE BEFORE UPDATE ON `cities` BEGIN DELETE FROM `cities_fts` WHERE `docid`=OLD.`rowid`; END")
    h_2.f(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cities_fts_BEFORE_DELETE BEFORE DELETE ON `cities` BEGIN DELETE FROM `cities_fts` WHERE `docid`=OLD.`rowid`; END")
    h_2.f(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cities_fts_AFTER_UPDATE AFTER UPDATE ON `cities` BEGIN INSERT INTO `cities_fts`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
    h_2.f(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cities_fts_AFTER_INSERT AFTER INSERT ON `cities` BEGIN INSERT INTO `cities_fts`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
    // The fixed id with INSERT OR REPLACE keeps a single row, overwritten each time a runs.
    h_2.f(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    h_2.f(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '72987ba224a4d5b044360dc5115d21b6')")
  }

  /**
   * Dropping a table also drops its indexes and triggers in SQLite, so only the six tables are
   * listed; room_master_table stays.
   */
  public override fun b(connection: SQLiteConnection) {
    h_2.f(connection, "DROP TABLE IF EXISTS `categories`")
    h_2.f(connection, "DROP TABLE IF EXISTS `ad_types`")
    h_2.f(connection, "DROP TABLE IF EXISTS `regions`")
    h_2.f(connection, "DROP TABLE IF EXISTS `cities`")
    h_2.f(connection, "DROP TABLE IF EXISTS `regions_fts`")
    h_2.f(connection, "DROP TABLE IF EXISTS `cities_fts`")
  }

  public override fun c(connection: SQLiteConnection): Unit {
  }

  public override fun d(connection: SQLiteConnection) {
    h_2.f(connection, "PRAGMA foreign_keys = ON")
    database.r(connection)
  }

  /**
   * Removes the room_fts_content_sync triggers through Room's helper. e recreates all eight, so
   * until e runs, writes to regions or cities leave the FTS indexes stale.
   */
  public override fun f(connection: SQLiteConnection) {
    dropFtsSyncTriggers(connection)
  }

  /**
   * These eight statements match the trigger statements in a word for word, so a schema built by a
   * and one restored here end with the same triggers.
   */
  public override fun e(connection: SQLiteConnection): Unit {
    h_2.f(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_regions_fts_BEFORE_UPDATE BEFORE UPDATE ON `regions` BEGIN DELETE FROM `regions_fts` WHERE `docid`=OLD.`rowid`; END")
    h_2.f(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_regions_fts_BEFORE_DELETE BEFORE DELETE ON `regions` BEGIN DELETE FROM `regions_fts` WHERE `docid`=OLD.`rowid`; END")
    h_2.f(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_regions_fts_AFTER_UPDATE AFTER UPDATE ON `regions` BEGIN INSERT INTO `regions_fts`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
    h_2.f(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_regions_fts_AFTER_INSERT AFTER INSERT ON `regions` BEGIN INSERT INTO `regions_fts`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
    h_2.f(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cities_fts_BEFORE_UPDATE BEFORE UPDATE ON `cities` BEGIN DELETE FROM `cities_fts` WHERE `docid`=OLD.`rowid`; END")
    h_2.f(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cities_fts_BEFORE_DELETE BEFORE DELETE ON `cities` BEGIN DELETE FROM `cities_fts` WHERE `docid`=OLD.`rowid`; END")
    h_2.f(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cities_fts_AFTER_UPDATE AFTER UPDATE ON `cities` BEGIN INSERT INTO `cities_fts`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
    h_2.f(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cities_fts_AFTER_INSERT AFTER INSERT ON `cities` BEGIN INSERT INTO `cities_fts`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
  }

  /**
   * Checks the tables in a fixed order: categories, ad_types, regions, cities, then the two FTS
   * tables. It returns at the first mismatch with a message naming the table, its model class, and
   * the expected and found descriptions. It returns a valid result with a null message only when
   * all six match.
   */
  public override fun g(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
    val _columnsCategories: MutableMap<String, TableInfo.Column> = mutableMapOf()
    // Column arguments begin with name, SQL type, not-null flag, primary key position and default
    // value; id has position 1 as the only key column, and every other column has 0.
    _columnsCategories.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
    _columnsCategories.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
    _columnsCategories.put("level", TableInfo.Column("level", "INTEGER", true, 0, null, 1))
    _columnsCategories.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, 1))
    // parentId is the only column in the whole schema with not-null false, matching its nullable
    // declaration in a; a mismatch in either direction fails validation.
    _columnsCategories.put("parentId", TableInfo.Column("parentId", "INTEGER", false, 0, null, 1))
    _columnsCategories.put("isFttvDeclarationNeeded", TableInfo.Column("isFttvDeclarationNeeded", "INTEGER", true, 0, null, 1))
    val _foreignKeysCategories: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesCategories: MutableSet<TableInfo.Index> = mutableSetOf()
    _indicesCategories.add(TableInfo.Index("index_categories_id", true, listOf("id"), listOf("ASC")))
    val _infoCategories: TableInfo = TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories)
    // TableInfo.read loads the live table's columns, foreign keys and indexes, so equals can
    // compare them with the expected description built above.
    val _existingCategories: TableInfo = TableInfo.read(connection, "categories")
    if (!_infoCategories.equals(_existingCategories)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |categories(com.oblera.scm.evrezo.persistence.category.model.LocalCategory).
          | Expected:
          |""".trimMargin() + _infoCategories + """
          |
          | Found:
          |""".trimMargin() + _existingCategories)
    }
    val _columnsAdTypes: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsAdTypes.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
    _columnsAdTypes.put("key", TableInfo.Column("key", "TEXT", true, 0, null, 1))
    _columnsAdTypes.put("label", TableInfo.Column("label", "TEXT", true, 0, null, 1))
    _columnsAdTypes.put("ownerId", TableInfo.Column("ownerId", "INTEGER", true, 0, null, 1))
    val _foreignKeysAdTypes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    // ForeignKey arguments are referenced table, on-delete action, on-update action, local columns
    // and referenced columns; both actions are CASCADE, as declared in a.
    _foreignKeysAdTypes.add(TableInfo.ForeignKey("categories", "CASCADE", "CASCADE", listOf("ownerId"), listOf("id")))
    val _indicesAdTypes: MutableSet<TableInfo.Index> = mutableSetOf()
    _indicesAdTypes.add(TableInfo.Index("index_ad_types_ownerId", false, listOf("ownerId"), listOf("ASC")))
    val _infoAdTypes: TableInfo = TableInfo("ad_types", _columnsAdTypes, _foreignKeysAdTypes, _indicesAdTypes)
    val _existingAdTypes: TableInfo = TableInfo.read(connection, "ad_types")
    if (!_infoAdTypes.equals(_existingAdTypes)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |ad_types(com.oblera.scm.evrezo.persistence.category.model.LocalAdType).
          | Expected:
          |""".trimMargin() + _infoAdTypes + """
          |
          | Found:
          |""".trimMargin() + _existingAdTypes)
    }
    val _columnsRegions: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsRegions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
    _columnsRegions.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
    val _foreignKeysRegions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesRegions: MutableSet<TableInfo.Index> = mutableSetOf()
    // Region names are unique, so inserting a second region with an existing name fails.
    _indicesRegions.add(TableInfo.Index("index_regions_name", true, listOf("name"), listOf("ASC")))
    val _infoRegions: TableInfo = TableInfo("regions", _columnsRegions, _foreignKeysRegions, _indicesRegions)
    val _existingRegions: TableInfo = TableInfo.read(connection, "regions")
    if (!_infoRegions.equals(_existingRegions)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |regions(com.oblera.scm.evrezo.persistence.area.model.LocalRegion).
          | Expected:
          |""".trimMargin() + _infoRegions + """
          |
          | Found:
          |""".trimMargin() + _existingRegions)
    }
    val _columnsCities: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsCities.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
    _columnsCities.put("zipcode", TableInfo.Column("zipcode", "INTEGER", true, 0, null, 1))
    _columnsCities.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
    _columnsCities.put("regionId", TableInfo.Column("regionId", "INTEGER", true, 0, null, 1))
    _columnsCities.put("geoId", TableInfo.Column("geoId", "INTEGER", true, 0, null, 1))
    _columnsCities.put("normalizedName", TableInfo.Column("normalizedName", "TEXT", true, 0, null, 1))
    val _foreignKeysCities: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    // On delete is CASCADE and on update is NO ACTION, in the same argument order as above,
    // matching the cities statement in a.
    _foreignKeysCities.add(TableInfo.ForeignKey("regions", "CASCADE", "NO ACTION", listOf("regionId"), listOf("id")))
    val _indicesCities: MutableSet<TableInfo.Index> = mutableSetOf()
    _indicesCities.add(TableInfo.Index("index_cities_regionId", false, listOf("regionId"), listOf("ASC")))
    _indicesCities.add(TableInfo.Index("index_cities_name", false, listOf("name"), listOf("ASC")))
    // All three cities indexes are non-unique, so cities may share a name or zipcode.
    _indicesCities.add(TableInfo.Index("index_cities_zipcode", false, listOf("zipcode"), listOf("ASC")))
    val _infoCities: TableInfo = TableInfo("cities", _columnsCities, _foreignKeysCities, _indicesCities)
    val _existingCities: TableInfo = TableInfo.read(connection, "cities")
    if (!_infoCities.equals(_existingCities)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |cities(com.oblera.scm.evrezo.persistence.area.model.LocalCity).
          | Expected:
          |""".trimMargin() + _infoCities + """
          |
          | Found:
          |""".trimMargin() + _existingCities)
    }
    val _ftsColumnsRegionsFts: MutableSet<String> = mutableSetOf()
    _ftsColumnsRegionsFts.add("name")
    // The expected description is built from the same create statement that a runs for
    // regions_fts, so editing one without the other can make the comparison fail.
    val _ftsInfoRegionsFts: FtsTableInfo = FtsTableInfo("regions_fts", _ftsColumnsRegionsFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `regions_fts` USING FTS4(`name` TEXT NOT NULL, tokenize=unicode61, content=`regions`)")
    // FtsTableInfo.read takes the live table's columns and create SQL from the database for the
    // comparison.
    val _ftsTableInfoRegionsFts: FtsTableInfo = FtsTableInfo.read(connection, "regions_fts")
    if (!_ftsInfoRegionsFts.equals(_ftsTableInfoRegionsFts)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |regions_fts(com.oblera.scm.evrezo.persistence.area.model.RegionFts).
          | Expected:
          |""".trimMargin() + _ftsInfoRegionsFts + """
          |
          | Found:
          |""".trimMargin() + _ftsTableInfoRegionsFts)
    }
    val _ftsColumnsCitiesFts: MutableSet<String> = mutableSetOf()
    _ftsColumnsCitiesFts.add("name")
    val _ftsInfoCitiesFts: FtsTableInfo = FtsTableInfo("cities_fts", _ftsColumnsCitiesFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `cities_fts` USING FTS4(`name` TEXT NOT NULL, tokenize=unicode61, content=`cities`)")
    val _ftsTableInfoCitiesFts: FtsTableInfo = FtsTableInfo.read(connection, "cities_fts")
    if (!_ftsInfoCitiesFts.equals(_ftsTableInfoCitiesFts)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |cities_fts(com.oblera.scm.evrezo.persistence.area.model.CityFts).
          | Expected:
          |""".trimMargin() + _ftsInfoCitiesFts + """
          |
          | Found:
          |""".trimMargin() + _ftsTableInfoCitiesFts)
    }
    return RoomOpenDelegate.ValidationResult(true, null)
  }
}
