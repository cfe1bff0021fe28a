/*
 * Supplies the delivery Retrofit instance on demand: get() pulls an OkHttpClient, a
 * GsonConverterFactory, a CallAdapter.Factory and a MockServerDetector from four injected
 * providers. It hands them to the static provideDeliveryRetrofit, which delegates to the singleton
 * RetrofitModule.INSTANCE and rejects a null result. The class holds no built Retrofit, so every
 * get() call repeats the lookups and the module call.
 */
package com.oblera.scm.evrezo.network.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import dagger.internal.Provider;

import retrofit2.Retrofit;

import retrofit2.CallAdapter;

import retrofit2.converter.gson.GsonConverterFactory;

import app.config2.MockServerDetector;

public final class RetrofitModule_ProvideDeliveryRetrofitFactory implements Provider<Retrofit> {
    private final Provider<OkHttpClient> clientProvider;

    private final Provider<GsonConverterFactory> gsonFactoryProvider;

    private final Provider<CallAdapter.Factory> adapterFactoryProvider;

    private final Provider<MockServerDetector> environmentConfigProvider;

    /**
     * Private so that create is the only way to build one; the four providers are stored as given
     * and are not called until get().
     */
    private RetrofitModule_ProvideDeliveryRetrofitFactory(Provider<OkHttpClient> clientProvider,
            Provider<GsonConverterFactory> gsonFactoryProvider, Provider<CallAdapter.Factory> adapterFactoryProvider,
            Provider<MockServerDetector> environmentConfigProvider) {
        this.clientProvider = clientProvider;
        this.gsonFactoryProvider = gsonFactoryProvider;
        this.adapterFactoryProvider = adapterFactoryProvider;
        this.environmentConfigProvider = environmentConfigProvider;
    }

    public static RetrofitModule_ProvideDeliveryRetrofitFactory create(
            Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> gsonFactoryProvider,
            Provider<CallAdapter.Factory> adapterFactoryProvider,
            Provider<MockServerDetector> environmentConfigProvider) {
        return new RetrofitModule_ProvideDeliveryRetrofitFactory(clientProvider, gsonFactoryProvider,
                adapterFactoryProvider, environmentConfigProvider);
    }

    public static Retrofit provideDeliveryRetrofit(OkHttpClient client, GsonConverterFactory gsonFactory,
            CallAdapter.Factory adapterFactory, MockServerDetector environmentConfig) {
        Retrofit retrofit = RetrofitModule.INSTANCE.provideDeliveryRetrofit(client, gsonFactory,
                adapterFactory, environmentConfig);
        // Throws a NullPointerException if the module method returned null, so callers of this
        // provider never receive null.
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }

    @Override
    public Retrofit get() {
        return provideDeliveryRetrofit(clientProvider.get(), gsonFactoryProvider.get(),
                adapterFactoryProvider.get(), environmentConfigProvider.get());
    }
}
