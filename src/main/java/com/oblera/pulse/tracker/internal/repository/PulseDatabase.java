package com.oblera.pulse.tracker.internal.repository;

import androidx.room.r_2;

import w2.a_2;

/**
 * Room database holding events, identities and configuration.
 */
public abstract class PulseDatabase extends r_2 {

    public abstract EventDao eventDao();

    public abstract ConfigurationDao configurationDao();

    public abstract IdentityDao identityDao();

    public abstract CleanerDao cleanerDao();

    /**
     * Shared, stateless migration instances registered by the on-disk provider in version order.
     */
    static final a_2 MIGRATION_1_2 = new Migration1To2();

    static final a_2 MIGRATION_2_3 = new Migration2To3();
}
