/*
 * Provides the shop Retrofit: an instance built through create holds four providers, and each
 * get() fetches their current values and routes them through provideShopRetrofit to
 * RetrofitModule.INSTANCE.provideShopRetrofit. It has the same parameter list as the delivery,
 * profile and V2 factories in this package and differs from them only in which module method it
 * calls, so that call alone decides which Retrofit this provider yields.
 */
package com.oblera.scm.evrezo.network.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import dagger.internal.Provider;

import retrofit2.Retrofit;

import retrofit2.CallAdapter;

import retrofit2.converter.gson.GsonConverterFactory;

import app.config2.MockServerDetector;

public final class RetrofitModule_ProvideShopRetrofitFactory implements Provider<Retrofit> {
    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<GsonConverterFactory> gsonFactoryProvider;

    private final Provider<CallAdapter.Factory> adapterFactoryProvider;

    private final Provider<MockServerDetector> environmentConfigProvider;

    private RetrofitModule_ProvideShopRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
            Provider<GsonConverterFactory> gsonFactoryProvider, Provider<CallAdapter.Factory> adapterFactoryProvider,
            Provider<MockServerDetector> environmentConfigProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonFactoryProvider = gsonFactoryProvider;
        this.adapterFactoryProvider = adapterFactoryProvider;
        this.environmentConfigProvider = environmentConfigProvider;
    }

    /**
     * Stores the providers without calling them, so building this factory triggers none of the
     * client, converter or adapter construction.
     */
    public static RetrofitModule_ProvideShopRetrofitFactory create(
            Provider<OkHttpClient> okHttpClientProvider, Provider<GsonConverterFactory> gsonFactoryProvider,
            Provider<CallAdapter.Factory> adapterFactoryProvider,
            Provider<MockServerDetector> environmentConfigProvider) {
        return new RetrofitModule_ProvideShopRetrofitFactory(okHttpClientProvider,
                gsonFactoryProvider, adapterFactoryProvider, environmentConfigProvider);
    }

    public static Retrofit provideShopRetrofit(OkHttpClient okHttpClient, GsonConverterFactory gsonFactory,
            CallAdapter.Factory adapterFactory, MockServerDetector environmentConfig) {
        Retrofit retrofit = RetrofitModule.INSTANCE.provideShopRetrofit(okHttpClient, gsonFactory,
                adapterFactory, environmentConfig);
        // A null from the module ends here with a NullPointerException, keeping the Provider
        // contract that get() returns a value.
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }

    @Override
    public Retrofit get() {
        return provideShopRetrofit(okHttpClientProvider.get(), gsonFactoryProvider.get(),
                adapterFactoryProvider.get(), environmentConfigProvider.get());
    }
}
