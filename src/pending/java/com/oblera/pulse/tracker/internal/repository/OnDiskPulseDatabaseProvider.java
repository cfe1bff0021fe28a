/*
 * Builds the on-disk PulseDatabase from the environment's application context, naming it with the
 * database_name configuration option. It passes both schema migrations to the builder and runs
 * DatabaseCleaner on the new database before returning it.
 */
package com.oblera.pulse.tracker.internal.repository;

import android.content.Context;

import androidx.room.e_2;
import androidx.room.p_2;

import com.oblera.pulse.tracker.internal.PulseEnvironmentDiModule;
import com.oblera.pulse.tracker.internal.di.SingletonProvider;
import com.oblera.pulse.tracker.internal.utils.ObjectUtils;

/**
 * Provides the on-disk database instance.
 */
class OnDiskPulseDatabaseProvider extends SingletonProvider<PulseDatabase> {
    private final PulseEnvironmentDiModule pulseEnvironmentDiModule;

    @Override
    public PulseDatabase create() {
        Context context = pulseEnvironmentDiModule.providePulseEnvironment().getApplicationContext();
        p_2 builder = e_2.a(context, PulseDatabase.class, provideDatabaseName());
        builder.a(PulseDatabase.MIGRATION_1_2);
        builder.a(PulseDatabase.MIGRATION_2_3);
        builder.l = false;
        builder.m = true;
        PulseDatabase database = (PulseDatabase) builder.b();
        // The cleaner runs on every create call, before the database is handed to any caller.
        new DatabaseCleaner(database.cleanerDao()).clean();
        return database;
    }

    public OnDiskPulseDatabaseProvider(PulseEnvironmentDiModule pulseEnvironmentDiModule) {
        this.pulseEnvironmentDiModule = pulseEnvironmentDiModule;
    }

    /**
     * The option value goes through ObjectUtils.requireNonNull and is then cast to String, so a
     * stored value of any other type fails with a ClassCastException.
     */
    public String provideDatabaseName() {
        return (String) ObjectUtils.requireNonNull(
                pulseEnvironmentDiModule.providePulseEnvironment().getConfigurationOption("database_name"));
    }
}
