/*
 * Provides the Retrofit instance for geo calls, assembled by RetrofitModule.INSTANCE from an
 * OkHttpClient, a GsonConverterFactory, an RxJava2CallAdapterFactory and a MockServerDetector. The
 * four providers are stored at create time; get() casts their current values and forwards them
 * through the static provideApiGeoRetrofit, which checks the result for null before returning it.
 */
package com.oblera.scm.evrezo.network.di;

import app.config2.MockServerDetector;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import dagger.internal.Provider;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitModule_ProvideApiGeoRetrofitFactory implements Provider {
    private final Provider clientProvider;

    private final Provider gsonFactoryProvider;

    private final Provider adapterFactoryProvider;

    private final Provider environmentConfigProvider;

    /**
     * Private; create is the only outside path in, and it stores the providers without reading
     * them.
     */
    private RetrofitModule_ProvideApiGeoRetrofitFactory(Provider clientProvider,
            Provider gsonFactoryProvider, Provider adapterFactoryProvider,
            Provider environmentConfigProvider) {
        this.clientProvider = clientProvider;
        this.gsonFactoryProvider = gsonFactoryProvider;
        this.adapterFactoryProvider = adapterFactoryProvider;
        this.environmentConfigProvider = environmentConfigProvider;
    }

    /**
     * Each call pulls every provider anew and builds a fresh Retrofit through the module; nothing
     * is cached in this class. A provider of the wrong type throws ClassCastException at its cast.
     */
    @Override
    public Retrofit get() {
        return provideApiGeoRetrofit((OkHttpClient) clientProvider.get(), (GsonConverterFactory) gsonFactoryProvider.get(), (RxJava2CallAdapterFactory) adapterFactoryProvider.get(), (MockServerDetector) environmentConfigProvider.get());
    }

    /**
     * Argument order must match the constructor, because get() casts each stored provider by
     * position.
     */
    public static RetrofitModule_ProvideApiGeoRetrofitFactory create(Provider clientProvider,
            Provider gsonFactoryProvider, Provider adapterFactoryProvider,
            Provider environmentConfigProvider) {
        return new RetrofitModule_ProvideApiGeoRetrofitFactory(clientProvider, gsonFactoryProvider, adapterFactoryProvider, environmentConfigProvider);
    }

    public static Retrofit provideApiGeoRetrofit(OkHttpClient client,
            GsonConverterFactory gsonConverterFactory,
            RxJava2CallAdapterFactory rxJava2CallAdapterFactory,
            MockServerDetector environmentConfig) {
        Retrofit retrofit = RetrofitModule.INSTANCE.provideApiGeoRetrofit(client, gsonConverterFactory, rxJava2CallAdapterFactory, environmentConfig);
        // Throws NullPointerException via Dagger's check when the module returns null.
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }
}
