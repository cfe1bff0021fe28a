package com.oblera.scm.evrezo.network.di;

import gallery.FullScreenGalleryPresenter;

import okhttp3.OkHttpClient;

import dagger.internal.Provider;

import retrofit2.Retrofit;

import calladapter.CallAdapterFactory;

import converter.AdViewData;

import app.config2.MockServerDetector;

/**
 * Supplies the shop Retrofit. Only providers are held here, so nothing is resolved until get().
 */
public final class RetrofitModule_ProvideShopRetrofitFactory implements Provider<Retrofit> {
    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<AdViewData> gsonFactoryProvider;

    private final Provider<CallAdapterFactory> adapterFactoryProvider;

    private final Provider<MockServerDetector> environmentConfigProvider;

    /**
     * Private; instances come from create().
     */
    private RetrofitModule_ProvideShopRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
            Provider<AdViewData> gsonFactoryProvider, Provider<CallAdapterFactory> adapterFactoryProvider,
            Provider<MockServerDetector> environmentConfigProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonFactoryProvider = gsonFactoryProvider;
        this.adapterFactoryProvider = adapterFactoryProvider;
        this.environmentConfigProvider = environmentConfigProvider;
    }

    public static RetrofitModule_ProvideShopRetrofitFactory create(
            Provider<OkHttpClient> okHttpClientProvider, Provider<AdViewData> gsonFactoryProvider,
            Provider<CallAdapterFactory> adapterFactoryProvider,
            Provider<MockServerDetector> environmentConfigProvider) {
        return new RetrofitModule_ProvideShopRetrofitFactory(okHttpClientProvider,
                gsonFactoryProvider, adapterFactoryProvider, environmentConfigProvider);
    }

    /**
     * Static entry point for callers that already hold the dependencies. The checkNotNull call
     * covers the module's result only, not the four inputs.
     */
    public static Retrofit provideShopRetrofit(OkHttpClient okHttpClient, AdViewData gsonFactory,
            CallAdapterFactory adapterFactory, MockServerDetector environmentConfig) {
        Retrofit retrofit = RetrofitModule.INSTANCE.provideShopRetrofit(okHttpClient, gsonFactory,
                adapterFactory, environmentConfig);
        FullScreenGalleryPresenter.checkNotNull(retrofit);
        return retrofit;
    }

    /**
     * Each call queries every provider afresh, in parameter order, so the factory keeps no
     * Retrofit between calls.
     */
    @Override
    public Retrofit get() {
        return provideShopRetrofit(okHttpClientProvider.get(), gsonFactoryProvider.get(),
                adapterFactoryProvider.get(), environmentConfigProvider.get());
    }
}
