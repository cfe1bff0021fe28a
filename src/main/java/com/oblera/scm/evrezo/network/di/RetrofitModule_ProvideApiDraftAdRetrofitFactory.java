/*
 * Supplies the Retrofit instance for draft ad calls by combining an OkHttpClient, a Gson converter
 * factory, an RxJava2 call adapter factory and a MockServerDetector, each from its own provider.
 * The static provideApiDraftAdRetrofit delegates to RetrofitModule.INSTANCE, so no module
 * reference is stored, and it throws if that returns null. get() gathers the four values and
 * passes them through the static method.
 */
package com.oblera.scm.evrezo.network.di;

import app.config2.MockServerDetector;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import dagger.internal.Provider;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitModule_ProvideApiDraftAdRetrofitFactory implements Provider {
    private final Provider clientProvider;

    private final Provider gsonFactoryProvider;

    private final Provider adapterFactoryProvider;

    private final Provider environmentConfigProvider;

    /**
     * Private; only create builds instances, and it calls none of the providers.
     */
    private RetrofitModule_ProvideApiDraftAdRetrofitFactory(Provider clientProvider,
            Provider gsonFactoryProvider, Provider adapterFactoryProvider,
            Provider environmentConfigProvider) {
        this.clientProvider = clientProvider;
        this.gsonFactoryProvider = gsonFactoryProvider;
        this.adapterFactoryProvider = adapterFactoryProvider;
        this.environmentConfigProvider = environmentConfigProvider;
    }

    /**
     * Reads the four providers again on every call and builds anew; which OkHttpClient arrives
     * depends on the provider handed to create. Wrong provider types surface as ClassCastException
     * here.
     */
    @Override
    public Retrofit get() {
        return provideApiDraftAdRetrofit((OkHttpClient) clientProvider.get(), (GsonConverterFactory) gsonFactoryProvider.get(), (RxJava2CallAdapterFactory) adapterFactoryProvider.get(), (MockServerDetector) environmentConfigProvider.get());
    }

    public static RetrofitModule_ProvideApiDraftAdRetrofitFactory create(
            Provider clientProvider, Provider gsonFactoryProvider,
            Provider adapterFactoryProvider, Provider environmentConfigProvider) {
        return new RetrofitModule_ProvideApiDraftAdRetrofitFactory(clientProvider, gsonFactoryProvider, adapterFactoryProvider, environmentConfigProvider);
    }

    public static Retrofit provideApiDraftAdRetrofit(OkHttpClient client,
            GsonConverterFactory gsonConverterFactory,
            RxJava2CallAdapterFactory rxJava2CallAdapterFactory,
            MockServerDetector environmentConfig) {
        Retrofit retrofit = RetrofitModule.INSTANCE.provideApiDraftAdRetrofit(client, gsonConverterFactory, rxJava2CallAdapterFactory, environmentConfig);
        // Dagger's Preconditions throws NullPointerException if RetrofitModule returned null.
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }
}
