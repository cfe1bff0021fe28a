/*
 * Schema step from version 2 to 3 that recreates the Event table with only an autoincrement _id
 * and a non-null body. Existing Event rows are dropped, not copied.
 */
package com.oblera.pulse.tracker.internal.repository;

import androidx.room.migration.Migration;

public class Migration2To3 extends Migration {

    public Migration2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `tempEvent` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `body` TEXT NOT NULL)");
        database.execSQL("DROP TABLE Event");
        database.execSQL("ALTER TABLE tempEvent RENAME TO Event");
    }
}
