/*
 * Builds the OkHttpClient used for category suggestion requests, with the same six inputs as the
 * general client: a logger, header, authorize and curl-log interceptors, the basic-auth
 * interceptor and a MockServerDetector. A NetworkModule and the six providers are fixed at create
 * time; get() reads them all on each call and passes the cast values to the static
 * provideOkHttpClientForCategorySuggester, which asks the module for the client and rejects null.
 * How this client differs from the general one is decided inside NetworkModule, not here.
 */
package com.oblera.scm.evrezo.network.di;

import com.oblera.scm.evrezo.network.common.interceptor.ApiHeaderInterceptor;
import com.oblera.scm.evrezo.network.common.interceptor.AuthorizeInterceptor;
import com.oblera.scm.evrezo.network.common.interceptor.CurlApiLogInterceptor;
import com.oblera.scm.evrezo.network.common.interceptor.TestEvrezoBasicAuthInterceptor;

import app.config2.MockServerDetector;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Provider;

public final class NetworkModule_ProvideOkHttpClientForCategorySuggesterFactory implements Provider {
    private final NetworkModule module;

    private final Provider loggerProvider;

    private final Provider apiHeaderInterceptorProvider;

    private final Provider authorizeInterceptorProvider;

    private final Provider curlApiLogInterceptorProvider;

    private final Provider testEvrezoBasicAuthInterceptorProvider;

    private final Provider environmentConfigProvider;

    /**
     * Kept private so instances come only from create; the constructor just stores the module and
     * providers without calling any of them.
     */
    private NetworkModule_ProvideOkHttpClientForCategorySuggesterFactory(
            NetworkModule module,
            Provider loggerProvider,
            Provider apiHeaderInterceptorProvider,
            Provider authorizeInterceptorProvider,
            Provider curlApiLogInterceptorProvider,
            Provider testEvrezoBasicAuthInterceptorProvider,
            Provider environmentConfigProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.apiHeaderInterceptorProvider = apiHeaderInterceptorProvider;
        this.authorizeInterceptorProvider = authorizeInterceptorProvider;
        this.curlApiLogInterceptorProvider = curlApiLogInterceptorProvider;
        this.testEvrezoBasicAuthInterceptorProvider = testEvrezoBasicAuthInterceptorProvider;
        this.environmentConfigProvider = environmentConfigProvider;
    }

    /**
     * Invokes each provider once per call, logger first and environment config last, then hands
     * the results to the module; no client is cached in this class, so repeated calls may build
     * repeated clients unless the providers or component scope say otherwise. A mismatched
     * provider type throws ClassCastException at its cast.
     */
    @Override
    public OkHttpClient get() {
        return provideOkHttpClientForCategorySuggester(module, (HttpLoggingInterceptor) loggerProvider.get(), (ApiHeaderInterceptor) apiHeaderInterceptorProvider.get(), (AuthorizeInterceptor) authorizeInterceptorProvider.get(), (CurlApiLogInterceptor) curlApiLogInterceptorProvider.get(), (TestEvrezoBasicAuthInterceptor) testEvrezoBasicAuthInterceptorProvider.get(), (MockServerDetector) environmentConfigProvider.get());
    }

    /**
     * Argument order mirrors the constructor and the positional casts in get(), so the six
     * providers must be passed in this sequence.
     */
    public static NetworkModule_ProvideOkHttpClientForCategorySuggesterFactory create(NetworkModule module,
            Provider loggerProvider,
            Provider apiHeaderInterceptorProvider,
            Provider authorizeInterceptorProvider,
            Provider curlApiLogInterceptorProvider,
            Provider testEvrezoBasicAuthInterceptorProvider,
            Provider environmentConfigProvider) {
        return new NetworkModule_ProvideOkHttpClientForCategorySuggesterFactory(module, loggerProvider, apiHeaderInterceptorProvider, authorizeInterceptorProvider, curlApiLogInterceptorProvider, testEvrezoBasicAuthInterceptorProvider, environmentConfigProvider);
    }

    /**
     * Usable without a factory instance when the caller already holds the module and all six
     * dependencies.
     */
    public static OkHttpClient provideOkHttpClientForCategorySuggester(NetworkModule instance,
            HttpLoggingInterceptor logger,
            ApiHeaderInterceptor apiHeaderInterceptor,
            AuthorizeInterceptor authorizeInterceptor,
            CurlApiLogInterceptor curlApiLogInterceptor,
            TestEvrezoBasicAuthInterceptor testEvrezoBasicAuthInterceptor,
            MockServerDetector environmentConfig) {
        OkHttpClient client = instance.provideOkHttpClientForCategorySuggester(logger, apiHeaderInterceptor, authorizeInterceptor, curlApiLogInterceptor, testEvrezoBasicAuthInterceptor, environmentConfig);
        // Throws NullPointerException through Dagger's Preconditions if the module hands back
        // null, keeping the non-null contract of the binding.
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }
}
