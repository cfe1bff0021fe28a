package com.oblera.pulse.tracker.internal.repository;

import androidx.room.migration.Migration;

/**
 * Migrates the schema from version 1 to version 2.
 */
class Migration1To2 extends Migration {
    public Migration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {

        // Add a ready column. Unless both environmentId and jweToken are not null, the default value
        // here is "not ready".
        database.execSQL("ALTER TABLE `"+Identity.TABLE_NAME+"` " +
                "ADD COLUMN `ready` INTEGER NOT NULL DEFAULT 0");

        // Migrate entries where both environmentId and jweToken are not null to ready.
        database.execSQL("UPDATE `"+Identity.TABLE_NAME+"` " +
                "SET `ready`=1 " +
                "WHERE (`environment_id` IS NOT NULL AND `jwe_token` IS NOT NULL)");

        // In SQLite a renamed table keeps its indexes under their old names, so this index must be
        // dropped first. Otherwise creating it again on the new Event table would clash.
        database.execSQL("DROP INDEX `index_Event_identity_ref`");

        database.execSQL("ALTER TABLE `Event` " +
            "RENAME TO `Event_tmp`");

        database.execSQL("CREATE TABLE IF NOT EXISTS `Event` " +
                "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`body` TEXT NOT NULL, " +
                "`identity_ref` INTEGER NOT NULL, " +
                "`ready` INTEGER NOT NULL)");

        database.execSQL("CREATE INDEX `index_Event_identity_ref` ON `Event` (`identity_ref`)");

        // SELECT * relies on Event_tmp having exactly the four new columns in the same order; any
        // other layout fails or misplaces values.
        database.execSQL("INSERT INTO `Event` " +
            "SELECT * " +
            "FROM `Event_tmp`");

        database.execSQL("DROP TABLE `Event_tmp`");

        // Created empty; no configuration rows are carried over.
        database.execSQL("CREATE TABLE IF NOT EXISTS `Configuration` " +
                "(`_id` INTEGER NOT NULL, " +
                "`cis` TEXT, " +
                "`data_collector` TEXT, " +
                "`min_version` INTEGER, " +
                "`cis_refresh_interval` INTEGER, " +
                "PRIMARY KEY(`_id`))");
    }
}
