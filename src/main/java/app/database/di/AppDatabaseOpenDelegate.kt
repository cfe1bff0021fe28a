package app.database.di

import com.oblera.scm.evrezo.persistence.database.EvrezoDatabase_Impl
import app.events.h_2
import mh.o0_2
import app.tasks.z_2
import w6.e_2
import w6.g_2
import w6.i_2
import w6.j_2
import w6.k_2
import androidx.sqlite.SQLiteConnection

/**
 * The first string passed up is the value a writes into room_master_table, so the two must change
 * together.
 */
class AppDatabaseOpenDelegate(val database: EvrezoDatabase_Impl) : z_2(3, "72987ba224a4d5b044360dc5115d21b6", "0d3e0cc8442bbf03b7ebd807ea8a05ae") {
  /**
   * Each statement uses IF NOT EXISTS, so running the list again is harmless. Every table must
   * come before the triggers declared ON it.
   */
  public override fun a(connection: SQLiteConnection) {
    h_2.f(connection, "CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `level` INTEGER NOT NULL, `order` INTEGER NOT NULL, `parentId` INTEGER, `isFttvDeclarationNeeded` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    h_2.f(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_categories_id` ON `categories` (`id`)")
    // Deleting or renumbering a category removes or updates its ad_types, but only while
    // foreign_keys is ON.
    h_2.f(connection, "CREATE TABLE IF NOT EXISTS `ad_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `label` TEXT NOT NULL, `ownerId` INTEGER NOT NULL, FOREIGN KEY(`ownerId`) REFERENCES `categories`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
    h_2.f(connection, "CREATE INDEX IF NOT EXISTS `index_ad_types_ownerId` ON `ad_types` (`ownerId`)")
    h_2.f(connection, "CREATE TABLE IF NOT EXISTS `regions` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
    h_2.f(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_regions_name` ON `regions` (`name`)")
    // Deleting a region deletes its cities. Changing a region id that cities still use fails
    // instead of cascading.
    h_2.f(connection, "CREATE TABLE IF NOT EXISTS `cities` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zipcode` INTEGER NOT NULL, `name` TEXT NOT NULL, `regionId` INTEGER NOT NULL, `geoId` INTEGER NOT NULL, `normalizedName` TEXT NOT NULL, FOREIGN KEY(`regionId`) REFERENCES `regions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    h_2.f(connection, "CREATE INDEX IF NOT EXISTS `index_cities_regionId` ON `cities` (`regionId`)")
    h_2.f(connection, "CREATE INDEX IF NOT EXISTS `index_cities_name` ON `cities` (`name`)")
    h_2.f(connection, "CREATE INDEX IF NOT EXISTS `index_cities_zipcode` ON `cities` (`zipcode`)")
    // This is an external content index, so it stores no copy of the names. Its docid follows the
    // regions rowid, and only the triggers keep it in step.
    h_2.f(connection, "CREATE VIRTUAL TABLE IF NOT EXISTS `regions_fts` USING FTS4(`name` TEXT NOT NULL, tokenize=unicode61, content=`regions`)")
    // Removal has to run BEFORE the change, while the old row is still readable from regions.
    // Insertion runs AFTER, so the new name is indexed.
    h_2.f(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_regions_fts_BEFORE_UPDATE BEFORE UPDATE ON `regions` BEGIN DELETE FROM `regions_fts` WHERE `docid`=OLD.`rowid`; END")
    h_2.f(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_regions_fts_BEFORE_DELETE BEFORE DELETE ON `regions` BEGIN DELETE FROM `regions_fts` WHERE `docid`=OLD.`rowid`; END")
    h_2.f(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_regions_fts_AFTER_UPDATE AFTER UPDATE ON `regions` BEGIN INSERT INTO `regions_fts`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
    h_2.f(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_regions_fts_AFTER_INSERT AFTER INSERT ON `regions` BEGIN INSERT INTO `regions_fts`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
    // Same layout as regions_fts, but it follows cities.
    h_2.f(connection, "CREATE VIRTUAL TABLE IF NOT EXISTS `cities_fts` USING FTS4(`name` TEXT NOT NULL, tokenize=unicode61, content=`cities`)")
    h_2.f(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cities_fts_BEFORE_UPDATE BEFORE UPDATE ON `cities` BEGIN DELETE FROM `cities_fts` WHERE `docid`=OLD.`rowid`; END")
    h_2.f(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cities_fts_BEFORE_DELETE BEFORE DELETE ON `cities` BEGIN DELETE FROM `cities_fts` WHERE `docid`=OLD.`rowid`; END")
    h_2.f(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cities_fts_AFTER_UPDATE AFTER UPDATE ON `cities` BEGIN INSERT INTO `cities_fts`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
    h_2.f(connection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cities_fts_AFTER_INSERT AFTER INSERT ON `cities` BEGIN INSERT INTO `cities_fts`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
    h_2.f(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    h_2.f(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '72987ba224a4d5b044360dc5115d21b6')")
  }

  /**
   * Drops the six tables, which takes their indices and triggers with them. room_master_table is
   * left in place.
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

  /**
   * SQLite starts each connection with foreign_keys off. Without this line, the CASCADE clauses
   * above do nothing.
   */
  public override fun d(connection: SQLiteConnection) {
    h_2.f(connection, "PRAGMA foreign_keys = ON")
    database.r(connection)
  }

  public override fun f(connection: SQLiteConnection) {
    g_2.e(connection)
  }

  /**
   * Recreates only the eight sync triggers. The text is the same as in a, so any edit must be made
   * in both places.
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
   * Compares each table against its expected layout in turn. It returns at the first mismatch,
   * with both descriptions in the message, and reports success only after all six match.
   */
  public override fun g(connection: SQLiteConnection): o0_2 {
    val _columnsCategories: MutableMap<String, w6.h_2> = mutableMapOf()
    // Each entry must mirror the CREATE TABLE in a. parentId is the only column declared without
    // NOT NULL and the only one passed false.
    _columnsCategories.put("id", w6.h_2(1, 1, "id", "INTEGER", null, true))
    _columnsCategories.put("name", w6.h_2(0, 1, "name", "TEXT", null, true))
    _columnsCategories.put("level", w6.h_2(0, 1, "level", "INTEGER", null, true))
    _columnsCategories.put("order", w6.h_2(0, 1, "order", "INTEGER", null, true))
    _columnsCategories.put("parentId", w6.h_2(0, 1, "parentId", "INTEGER", null, false))
    _columnsCategories.put("isFttvDeclarationNeeded", w6.h_2(0, 1, "isFttvDeclarationNeeded", "INTEGER", null, true))
    val _foreignKeysCategories: MutableSet<i_2> = mutableSetOf()
    val _indicesCategories: MutableSet<j_2> = mutableSetOf()
    // The name and uniqueness must match index_categories_id as created in a.
    _indicesCategories.add(j_2("index_categories_id", true, listOf("id"), listOf("ASC")))
    val _infoCategories: k_2 = k_2("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories)
    val _existingCategories: k_2 = g_2.r(connection, "categories")
    if (!_infoCategories.equals(_existingCategories)) {
      return o0_2(false, """
          |categories(com.oblera.scm.evrezo.persistence.category.model.LocalCategory).
          | Expected:
          |""".trimMargin() + _infoCategories + """
          |
          | Found:
          |""".trimMargin() + _existingCategories, 2)
    }
    val _columnsAdTypes: MutableMap<String, w6.h_2> = mutableMapOf()
    _columnsAdTypes.put("id", w6.h_2(1, 1, "id", "INTEGER", null, true))
    _columnsAdTypes.put("key", w6.h_2(0, 1, "key", "TEXT", null, true))
    _columnsAdTypes.put("label", w6.h_2(0, 1, "label", "TEXT", null, true))
    _columnsAdTypes.put("ownerId", w6.h_2(0, 1, "ownerId", "INTEGER", null, true))
    val _foreignKeysAdTypes: MutableSet<i_2> = mutableSetOf()
    // Must agree with the ON UPDATE and ON DELETE clauses of ad_types in a.
    _foreignKeysAdTypes.add(i_2("categories", "CASCADE", "CASCADE", listOf("ownerId"), listOf("id")))
    val _indicesAdTypes: MutableSet<j_2> = mutableSetOf()
    _indicesAdTypes.add(j_2("index_ad_types_ownerId", false, listOf("ownerId"), listOf("ASC")))
    val _infoAdTypes: k_2 = k_2("ad_types", _columnsAdTypes, _foreignKeysAdTypes, _indicesAdTypes)
    val _existingAdTypes: k_2 = g_2.r(connection, "ad_types")
    if (!_infoAdTypes.equals(_existingAdTypes)) {
      return o0_2(false, """
          |ad_types(com.oblera.scm.evrezo.persistence.category.model.LocalAdType).
          | Expected:
          |""".trimMargin() + _infoAdTypes + """
          |
          | Found:
          |""".trimMargin() + _existingAdTypes, 2)
    }
    val _columnsRegions: MutableMap<String, w6.h_2> = mutableMapOf()
    _columnsRegions.put("id", w6.h_2(1, 1, "id", "INTEGER", null, true))
    _columnsRegions.put("name", w6.h_2(0, 1, "name", "TEXT", null, true))
    val _foreignKeysRegions: MutableSet<i_2> = mutableSetOf()
    val _indicesRegions: MutableSet<j_2> = mutableSetOf()
    _indicesRegions.add(j_2("index_regions_name", true, listOf("name"), listOf("ASC")))
    val _infoRegions: k_2 = k_2("regions", _columnsRegions, _foreignKeysRegions, _indicesRegions)
    val _existingRegions: k_2 = g_2.r(connection, "regions")
    if (!_infoRegions.equals(_existingRegions)) {
      return o0_2(false, """
          |regions(com.oblera.scm.evrezo.persistence.area.model.LocalRegion).
          | Expected:
          |""".trimMargin() + _infoRegions + """
          |
          | Found:
          |""".trimMargin() + _existingRegions, 2)
    }
    val _columnsCities: MutableMap<String, w6.h_2> = mutableMapOf()
    _columnsCities.put("id", w6.h_2(1, 1, "id", "INTEGER", null, true))
    _columnsCities.put("zipcode", w6.h_2(0, 1, "zipcode", "INTEGER", null, true))
    _columnsCities.put("name", w6.h_2(0, 1, "name", "TEXT", null, true))
    _columnsCities.put("regionId", w6.h_2(0, 1, "regionId", "INTEGER", null, true))
    _columnsCities.put("geoId", w6.h_2(0, 1, "geoId", "INTEGER", null, true))
    _columnsCities.put("normalizedName", w6.h_2(0, 1, "normalizedName", "TEXT", null, true))
    val _foreignKeysCities: MutableSet<i_2> = mutableSetOf()
    // Unlike ad_types, the two rules differ here and must agree with the cities clauses ON UPDATE
    // NO ACTION ON DELETE CASCADE.
    _foreignKeysCities.add(i_2("regions", "CASCADE", "NO ACTION", listOf("regionId"), listOf("id")))
    val _indicesCities: MutableSet<j_2> = mutableSetOf()
    _indicesCities.add(j_2("index_cities_regionId", false, listOf("regionId"), listOf("ASC")))
    _indicesCities.add(j_2("index_cities_name", false, listOf("name"), listOf("ASC")))
    _indicesCities.add(j_2("index_cities_zipcode", false, listOf("zipcode"), listOf("ASC")))
    val _infoCities: k_2 = k_2("cities", _columnsCities, _foreignKeysCities, _indicesCities)
    val _existingCities: k_2 = g_2.r(connection, "cities")
    if (!_infoCities.equals(_existingCities)) {
      return o0_2(false, """
          |cities(com.oblera.scm.evrezo.persistence.area.model.LocalCity).
          | Expected:
          |""".trimMargin() + _infoCities + """
          |
          | Found:
          |""".trimMargin() + _existingCities, 2)
    }
    val _ftsColumnsRegionsFts: MutableSet<String> = mutableSetOf()
    _ftsColumnsRegionsFts.add("name")
    // Built from the same CREATE VIRTUAL TABLE text as in a, so the two strings must stay
    // identical.
    val _ftsInfoRegionsFts: e_2 = e_2("regions_fts", _ftsColumnsRegionsFts, g_2.n("CREATE VIRTUAL TABLE IF NOT EXISTS `regions_fts` USING FTS4(`name` TEXT NOT NULL, tokenize=unicode61, content=`regions`)"))
    val _ftsTableInfoRegionsFts: e_2 = g_2.q(connection, "regions_fts")
    if (!_ftsInfoRegionsFts.equals(_ftsTableInfoRegionsFts)) {
      return o0_2(false, """
          |regions_fts(com.oblera.scm.evrezo.persistence.area.model.RegionFts).
          | Expected:
          |""".trimMargin() + _ftsInfoRegionsFts + """
          |
          | Found:
          |""".trimMargin() + _ftsTableInfoRegionsFts, 2)
    }
    val _ftsColumnsCitiesFts: MutableSet<String> = mutableSetOf()
    _ftsColumnsCitiesFts.add("name")
    // The same rule applies to cities_fts: this text must match its statement in a.
    val _ftsInfoCitiesFts: e_2 = e_2("cities_fts", _ftsColumnsCitiesFts, g_2.n("CREATE VIRTUAL TABLE IF NOT EXISTS `cities_fts` USING FTS4(`name` TEXT NOT NULL, tokenize=unicode61, content=`cities`)"))
    val _ftsTableInfoCitiesFts: e_2 = g_2.q(connection, "cities_fts")
    if (!_ftsInfoCitiesFts.equals(_ftsTableInfoCitiesFts)) {
      return o0_2(false, """
          |cities_fts(com.oblera.scm.evrezo.persistence.area.model.CityFts).
          | Expected:
          |""".trimMargin() + _ftsInfoCitiesFts + """
          |
          | Found:
          |""".trimMargin() + _ftsTableInfoCitiesFts, 2)
    }
    return o0_2(true, null, 2)
  }
}
