/*
 * Supplies the OkHttpClient meant for Picasso image loading, built by NetworkModule from an
 * ImageDownloadInterceptor, the basic-auth interceptor and a MockServerDetector; no logging or API
 * header interceptors are involved. get() reads the three providers, casts their values and routes
 * them through the static provideOkHttpClientForPicasso, which returns the module's client after a
 * null check.
 */
package com.oblera.scm.evrezo.network.di;

import com.oblera.scm.evrezo.network.common.interceptor.ImageDownloadInterceptor;
import com.oblera.scm.evrezo.network.common.interceptor.TestEvrezoBasicAuthInterceptor;

import app.config2.MockServerDetector;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import dagger.internal.Provider;

public final class NetworkModule_ProvideOkHttpClientForPicassoFactory implements Provider {
    private final NetworkModule module;

    private final Provider imageDownloadInterceptorProvider;

    private final Provider testEvrezoBasicAuthInterceptorProvider;

    private final Provider environmentConfigProvider;

    /**
     * Private; instances come from create, and the stored providers are not called until get().
     */
    private NetworkModule_ProvideOkHttpClientForPicassoFactory(NetworkModule module,
            Provider imageDownloadInterceptorProvider, Provider testEvrezoBasicAuthInterceptorProvider,
            Provider environmentConfigProvider) {
        this.module = module;
        this.imageDownloadInterceptorProvider = imageDownloadInterceptorProvider;
        this.testEvrezoBasicAuthInterceptorProvider = testEvrezoBasicAuthInterceptorProvider;
        this.environmentConfigProvider = environmentConfigProvider;
    }

    /**
     * Every call fetches all three dependencies again and asks the module for a new client; this
     * class caches nothing. A provider yielding the wrong type fails with ClassCastException at
     * its cast.
     */
    @Override
    public OkHttpClient get() {
        return provideOkHttpClientForPicasso(module, (ImageDownloadInterceptor) imageDownloadInterceptorProvider.get(), (TestEvrezoBasicAuthInterceptor) testEvrezoBasicAuthInterceptorProvider.get(), (MockServerDetector) environmentConfigProvider.get());
    }

    public static NetworkModule_ProvideOkHttpClientForPicassoFactory create(NetworkModule module,
            Provider imageDownloadInterceptorProvider,
            Provider testEvrezoBasicAuthInterceptorProvider,
            Provider environmentConfigProvider) {
        return new NetworkModule_ProvideOkHttpClientForPicassoFactory(module, imageDownloadInterceptorProvider, testEvrezoBasicAuthInterceptorProvider, environmentConfigProvider);
    }

    public static OkHttpClient provideOkHttpClientForPicasso(NetworkModule instance,
            ImageDownloadInterceptor imageDownloadInterceptor,
            TestEvrezoBasicAuthInterceptor testEvrezoBasicAuthInterceptor,
            MockServerDetector environmentConfig) {
        OkHttpClient client = instance.provideOkHttpClientForPicasso(imageDownloadInterceptor, testEvrezoBasicAuthInterceptor, environmentConfig);
        // Dagger's check throws NullPointerException when the module returns null.
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }
}
