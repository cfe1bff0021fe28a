/*
 * Builds a LockersDataSource from an ApiUnique: the stored provider is asked for an ApiUnique on
 * every get call, so whether sources share one ApiUnique depends on that provider, not on this
 * factory.
 */
package com.oblera.scm.evrezo.d2d.lockers.data;

import dagger.internal.Factory;

import dagger.internal.Provider;

import com.oblera.scm.evrezo.api.ApiUnique;

import dagger.internal.Providers;

public final class LockersDataSource_Factory implements Factory {
    private final Provider apiUniqueProvider;

    public LockersDataSource_Factory(Provider apiUniqueProvider) {
        this.apiUniqueProvider = apiUniqueProvider;
    }

    public static LockersDataSource_Factory create(javax.inject.Provider apiUniqueProvider) {
        return new LockersDataSource_Factory(Providers.asDaggerProvider(apiUniqueProvider));
    }

    public static LockersDataSource_Factory create(Provider apiUniqueProvider) {
        return new LockersDataSource_Factory(apiUniqueProvider);
    }

    /**
     * Static entry that skips the provider, letting callers that already hold an ApiUnique
     * construct the source directly.
     */
    public static LockersDataSource newInstance(ApiUnique apiUnique) {
        return new LockersDataSource(apiUnique);
    }

    @Override // InstanceProvider
    public LockersDataSource get() {
        return newInstance((ApiUnique) this.apiUniqueProvider.get());
    }
}
