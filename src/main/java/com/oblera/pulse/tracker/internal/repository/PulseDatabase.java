/*
 * Abstract Room database that hands out the four DAOs and holds the version 1 to 2 and version 2
 * to 3 migrations, which OnDiskPulseDatabaseProvider passes to its builder in that order.
 */
package com.oblera.pulse.tracker.internal.repository;

import androidx.room.RoomDatabase;

import androidx.room.migration.Migration;

/**
 * Room database holding events, identities and configuration.
 */
public abstract class PulseDatabase extends RoomDatabase {

    public abstract EventDao eventDao();

    public abstract ConfigurationDao configurationDao();

    public abstract IdentityDao identityDao();

    public abstract CleanerDao cleanerDao();

    static final Migration MIGRATION_1_2 = new Migration1To2();

    static final Migration MIGRATION_2_3 = new Migration2To3();
}
