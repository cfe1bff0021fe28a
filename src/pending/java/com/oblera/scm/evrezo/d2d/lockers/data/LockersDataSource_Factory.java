package com.oblera.scm.evrezo.d2d.lockers.data;

import dagger.internal.Factory;

import provider.InstanceProvider;

import com.oblera.scm.evrezo.network.api.ApiUnique;

import adapter.ProviderAdapters;

/**
 * Each get() wraps whatever ApiUnique the supplied factory returns in a fresh LockersDataSource.
 */
public final class LockersDataSource_Factory implements Factory {
    private final Factory apiUniqueProvider;

    public LockersDataSource_Factory(Factory apiUniqueProvider) {
        this.apiUniqueProvider = apiUniqueProvider;
    }

    public static LockersDataSource_Factory create(InstanceProvider apiUniqueProvider) {
        return new LockersDataSource_Factory(ProviderAdapters.asFactory(apiUniqueProvider));
    }

    public static LockersDataSource_Factory create(Factory apiUniqueProvider) {
        return new LockersDataSource_Factory(apiUniqueProvider);
    }

    public static LockersDataSource newInstance(ApiUnique apiUnique) {
        return new LockersDataSource(apiUnique);
    }

    @Override // InstanceProvider
    public LockersDataSource get() {
        // The ApiUnique is fetched on every call, so its lifetime is decided by apiUniqueProvider,
        // not by this class.
        return newInstance((ApiUnique) this.apiUniqueProvider.get());
    }
}
