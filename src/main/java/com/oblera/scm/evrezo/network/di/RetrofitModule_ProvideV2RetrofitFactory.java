/*
 * Hands out the V2 Retrofit: get() resolves an OkHttpClient, GsonConverterFactory,
 * CallAdapter.Factory and MockServerDetector from the stored providers. provideV2Retrofit then
 * forwards them to RetrofitModule.INSTANCE.provideV2Retrofit and checks that the result is
 * non-null before returning it. No result is cached here, so each repeated get() call reaches the
 * module again.
 */
package com.oblera.scm.evrezo.network.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import dagger.internal.Provider;

import retrofit2.Retrofit;

import retrofit2.CallAdapter;

import retrofit2.converter.gson.GsonConverterFactory;

import app.config2.MockServerDetector;

public final class RetrofitModule_ProvideV2RetrofitFactory implements Provider<Retrofit> {
    private final Provider<OkHttpClient> clientProvider;

    private final Provider<GsonConverterFactory> gsonFactoryProvider;

    private final Provider<CallAdapter.Factory> adapterFactoryProvider;

    private final Provider<MockServerDetector> environmentConfigProvider;

    private RetrofitModule_ProvideV2RetrofitFactory(Provider<OkHttpClient> clientProvider,
            Provider<GsonConverterFactory> gsonFactoryProvider, Provider<CallAdapter.Factory> adapterFactoryProvider,
            Provider<MockServerDetector> environmentConfigProvider) {
        this.clientProvider = clientProvider;
        this.gsonFactoryProvider = gsonFactoryProvider;
        this.adapterFactoryProvider = adapterFactoryProvider;
        this.environmentConfigProvider = environmentConfigProvider;
    }

    public static RetrofitModule_ProvideV2RetrofitFactory create(Provider<OkHttpClient> clientProvider,
            Provider<GsonConverterFactory> gsonFactoryProvider, Provider<CallAdapter.Factory> adapterFactoryProvider,
            Provider<MockServerDetector> environmentConfigProvider) {
        return new RetrofitModule_ProvideV2RetrofitFactory(clientProvider, gsonFactoryProvider,
                adapterFactoryProvider, environmentConfigProvider);
    }

    /**
     * Static so the same construction path serves both get() and direct callers that already hold
     * the four arguments; the argument order must match the module method's parameters.
     */
    public static Retrofit provideV2Retrofit(OkHttpClient client, GsonConverterFactory gsonFactory,
            CallAdapter.Factory adapterFactory, MockServerDetector environmentConfig) {
        Retrofit retrofit = RetrofitModule.INSTANCE.provideV2Retrofit(client, gsonFactory, adapterFactory,
                environmentConfig);
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }

    @Override
    public Retrofit get() {
        // Dependencies are fetched left to right before the module is called, so an exception from
        // any provider stops construction before the module method runs.
        return provideV2Retrofit(clientProvider.get(), gsonFactoryProvider.get(),
                adapterFactoryProvider.get(), environmentConfigProvider.get());
    }
}
