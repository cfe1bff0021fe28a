package com.oblera.scm.evrezo.network.insertad.model.mapper;

import dagger.internal.Provider;

import app.resources.StringResolver;

/**
 * Every get() fetches StringResolver again and returns a new InsertAdCustomErrorMapper. Any reuse of
 * StringResolver depends on the provider passed to create().
 */
public final class InsertAdCustomErrorMapper_Factory implements Provider {
    private final Provider<StringResolver> resourcesProvider;

    private InsertAdCustomErrorMapper_Factory(Provider<StringResolver> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    public static InsertAdCustomErrorMapper_Factory create(Provider<StringResolver> resourcesProvider) {
        return new InsertAdCustomErrorMapper_Factory(resourcesProvider);
    }

    public static InsertAdCustomErrorMapper newInstance(StringResolver resources) {
        return new InsertAdCustomErrorMapper(resources);
    }

    @Override
    public InsertAdCustomErrorMapper get() {
        return newInstance(this.resourcesProvider.get());
    }
}
