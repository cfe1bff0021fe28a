/*
 * Builds the profile Retrofit on request by resolving four dependencies from their providers. It
 * passes them to RetrofitModule.INSTANCE.provideProfileRetrofit in a fixed order: client,
 * converter factory, adapter factory, MockServerDetector. The static provideProfileRetrofit can be
 * called directly with ready-made arguments, while get() is the Provider entry point that fetches
 * those arguments first.
 */
package com.oblera.scm.evrezo.network.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import dagger.internal.Provider;

import retrofit2.Retrofit;

import retrofit2.CallAdapter;

import retrofit2.converter.gson.GsonConverterFactory;

import app.config2.MockServerDetector;

public final class RetrofitModule_ProvideProfileRetrofitFactory implements Provider<Retrofit> {
    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<GsonConverterFactory> gsonFactoryProvider;

    private final Provider<CallAdapter.Factory> adapterFactoryProvider;

    private final Provider<MockServerDetector> environmentConfigProvider;

    private RetrofitModule_ProvideProfileRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
            Provider<GsonConverterFactory> gsonFactoryProvider, Provider<CallAdapter.Factory> adapterFactoryProvider,
            Provider<MockServerDetector> environmentConfigProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonFactoryProvider = gsonFactoryProvider;
        this.adapterFactoryProvider = adapterFactoryProvider;
        this.environmentConfigProvider = environmentConfigProvider;
    }

    public static RetrofitModule_ProvideProfileRetrofitFactory create(
            Provider<OkHttpClient> okHttpClientProvider, Provider<GsonConverterFactory> gsonFactoryProvider,
            Provider<CallAdapter.Factory> adapterFactoryProvider,
            Provider<MockServerDetector> environmentConfigProvider) {
        return new RetrofitModule_ProvideProfileRetrofitFactory(okHttpClientProvider,
                gsonFactoryProvider, adapterFactoryProvider, environmentConfigProvider);
    }

    /**
     * Does no configuration of its own; the result depends wholly on the module method, and a null
     * from it becomes a NullPointerException in the check below instead of being returned.
     */
    public static Retrofit provideProfileRetrofit(OkHttpClient okHttpClient, GsonConverterFactory gsonFactory,
            CallAdapter.Factory adapterFactory, MockServerDetector environmentConfig) {
        Retrofit retrofit = RetrofitModule.INSTANCE.provideProfileRetrofit(okHttpClient, gsonFactory,
                adapterFactory, environmentConfig);
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }

    @Override
    public Retrofit get() {
        // Each provider is queried on every call, so whether the client or factories are shared
        // across Retrofit instances depends on how those providers are bound.
        return provideProfileRetrofit(okHttpClientProvider.get(), gsonFactoryProvider.get(),
                adapterFactoryProvider.get(), environmentConfigProvider.get());
    }
}
