package com.oblera.pulse.tracker.internal.repository;

import w2.a_2;

public class Migration2To3 extends a_2 {

    public Migration2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(z2.a_2 database) {
        // The new Event table keeps only _id and body. No rows are copied, so events stored under
        // schema 2 are dropped by this migration.
        database.h("CREATE TABLE IF NOT EXISTS `tempEvent` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `body` TEXT NOT NULL)");
        database.h("DROP TABLE Event");
        database.h("ALTER TABLE tempEvent RENAME TO Event");
    }
}
