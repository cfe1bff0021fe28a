/*
 * Builds InsertAdErrorMapper objects for dependency injection from two providers, one for
 * ErrorBodyConverter and one for InsertAdCustomErrorMapper. create() only stores the providers,
 * and each get() pulls a value from both and passes them to newInstance(), so every call yields a
 * new mapper.
 */
package com.oblera.scm.evrezo.network.insertad.model.mapper;

import app.forms.ErrorBodyConverter;

import dagger.internal.Provider;

public final class InsertAdErrorMapper_Factory implements Provider {
    private final Provider<ErrorBodyConverter> errorResponseConverterProvider;
    private final Provider<InsertAdCustomErrorMapper> insertAdCustomErrorMapperProvider;

    private InsertAdErrorMapper_Factory(Provider<ErrorBodyConverter> provider, Provider<InsertAdCustomErrorMapper> provider2) {
        this.errorResponseConverterProvider = provider;
        this.insertAdCustomErrorMapperProvider = provider2;
    }

    public static InsertAdErrorMapper_Factory create(Provider<ErrorBodyConverter> provider, Provider<InsertAdCustomErrorMapper> provider2) {
        return new InsertAdErrorMapper_Factory(provider, provider2);
    }

    public static InsertAdErrorMapper newInstance(ErrorBodyConverter errorBodyConverter, InsertAdCustomErrorMapper insertAdCustomErrorMapper) {
        return new InsertAdErrorMapper(errorBodyConverter, insertAdCustomErrorMapper);
    }

    @Override
    public InsertAdErrorMapper get() {
        // The converter provider is asked before the custom mapper provider, which matches the
        // parameter order of newInstance() and of the constructor.
        return newInstance(this.errorResponseConverterProvider.get(), this.insertAdCustomErrorMapperProvider.get());
    }
}
