/*
 * Dagger factory that yields an ApiDraftAdLegacy by giving a Retrofit taken from retrofitProvider
 * to ApiServiceModule.provideApiDraftAdLegacy. The static create and provideApiDraftAdLegacy
 * methods let callers build the factory, or get an instance, without holding a factory.
 */
package com.oblera.scm.evrezo.network.di;

import com.facebook.appevents.ml.g;
import com.oblera.scm.evrezo.network.api.ApiDraftAdLegacy;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideApiDraftAdLegacyFactory implements Factory {
    private final ApiServiceModule module;
    private final Provider retrofitProvider;

    public ApiServiceModule_ProvideApiDraftAdLegacyFactory(ApiServiceModule module, Provider retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiServiceModule_ProvideApiDraftAdLegacyFactory create(ApiServiceModule module,
            Provider retrofitProvider) {
        return new ApiServiceModule_ProvideApiDraftAdLegacyFactory(module, retrofitProvider);
    }

    public static ApiDraftAdLegacy provideApiDraftAdLegacy(ApiServiceModule module, Retrofit retrofit) {
        ApiDraftAdLegacy legacy=module.provideApiDraftAdLegacy(retrofit);
        g.n(legacy);
        return legacy;
    }

    @Override
    public ApiDraftAdLegacy get() {
        // Each call pulls a Retrofit from the provider and asks the module again, because this
        // class keeps no cached instance.
        return provideApiDraftAdLegacy(module, (Retrofit) retrofitProvider.get());
    }

}
