/*
 * Builds a LockersAgent for dependency injection: the factory keeps a provider for its
 * LockersDataSource and, on each get call, pulls one source from it and hands it to the
 * constructor through newInstance.
 */
package com.oblera.scm.evrezo.d2d.lockers.data;

import dagger.internal.Factory;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class LockersAgent_Factory implements Factory {
    private final Provider lockersDataSourceProvider;

    public LockersAgent_Factory(Provider lockersDataSourceProvider) {
        this.lockersDataSourceProvider = lockersDataSourceProvider;
    }

    /**
     * Accepts the javax.inject form of provider and wraps it as a dagger provider, so both create
     * overloads end up storing the same field type.
     */
    public static LockersAgent_Factory create(javax.inject.Provider lockersDataSourceProvider) {
        return new LockersAgent_Factory(Providers.asDaggerProvider(lockersDataSourceProvider));
    }

    public static LockersAgent_Factory create(Provider lockersDataSourceProvider) {
        return new LockersAgent_Factory(lockersDataSourceProvider);
    }

    public static LockersAgent newInstance(LockersDataSource lockersDataSource) {
        return new LockersAgent(lockersDataSource);
    }

    @Override // InstanceProvider
    public LockersAgent get() {
        return newInstance((LockersDataSource) this.lockersDataSourceProvider.get());
    }
}
