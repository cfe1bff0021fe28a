/*
 * Builds the Retrofit instance for category suggestion calls from four providers: an OkHttpClient,
 * a GsonConverterFactory, an RxJava2CallAdapterFactory and a MockServerDetector. No module field
 * is held; the static provideApiCategorySuggesterRetrofit calls the shared RetrofitModule.INSTANCE
 * directly and rejects a null result. get() reads the four providers, casts their values and
 * routes them through that static method.
 */
package com.oblera.scm.evrezo.network.di;

import app.config2.MockServerDetector;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import dagger.internal.Provider;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitModule_ProvideApiCategorySuggesterRetrofitFactory implements Provider {
    private final Provider clientProvider;

    private final Provider gsonFactoryProvider;

    private final Provider adapterFactoryProvider;

    private final Provider environmentConfigProvider;

    /**
     * Private, so create is the entry point; construction reads no provider.
     */
    private RetrofitModule_ProvideApiCategorySuggesterRetrofitFactory(Provider clientProvider,
            Provider gsonFactoryProvider, Provider adapterFactoryProvider,
            Provider environmentConfigProvider) {
        this.clientProvider = clientProvider;
        this.gsonFactoryProvider = gsonFactoryProvider;
        this.adapterFactoryProvider = adapterFactoryProvider;
        this.environmentConfigProvider = environmentConfigProvider;
    }

    /**
     * Each call reads all four providers, from client to environment config, and asks
     * RetrofitModule.INSTANCE for a new Retrofit; caching, if any, lives outside this class. A
     * provider of the wrong type fails with ClassCastException.
     */
    @Override
    public Retrofit get() {
        return provideApiCategorySuggesterRetrofit((OkHttpClient) clientProvider.get(), (GsonConverterFactory) gsonFactoryProvider.get(), (RxJava2CallAdapterFactory) adapterFactoryProvider.get(), (MockServerDetector) environmentConfigProvider.get());
    }

    /**
     * The providers must follow the constructor's order, since get() casts them by position.
     */
    public static RetrofitModule_ProvideApiCategorySuggesterRetrofitFactory create(
            Provider clientProvider, Provider gsonFactoryProvider,
            Provider adapterFactoryProvider, Provider environmentConfigProvider) {
        return new RetrofitModule_ProvideApiCategorySuggesterRetrofitFactory(clientProvider, gsonFactoryProvider, adapterFactoryProvider, environmentConfigProvider);
    }

    public static Retrofit provideApiCategorySuggesterRetrofit(OkHttpClient client,
            GsonConverterFactory gsonConverterFactory,
            RxJava2CallAdapterFactory rxJava2CallAdapterFactory,
            MockServerDetector environmentConfig) {
        Retrofit retrofit = RetrofitModule.INSTANCE.provideApiCategorySuggesterRetrofit(client, gsonConverterFactory, rxJava2CallAdapterFactory, environmentConfig);
        // A null Retrofit from the module makes Dagger's check throw NullPointerException.
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }
}
