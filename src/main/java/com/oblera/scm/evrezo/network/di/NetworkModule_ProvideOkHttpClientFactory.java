/*
 * Supplies an OkHttpClient to Dagger by holding a NetworkModule plus six providers and handing
 * their current values to the module's provideOkHttpClient on request. Wiring code calls create
 * once; each later get() reads every provider, casts each value to its interceptor or
 * MockServerDetector type, and routes the call through the static provideOkHttpClient. That static
 * method also works on its own with ready-made arguments, and it refuses a null client from the
 * module.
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

public final class NetworkModule_ProvideOkHttpClientFactory implements Provider {
    private final NetworkModule module;

    private final Provider loggerProvider;

    private final Provider apiHeaderInterceptorProvider;

    private final Provider authorizeInterceptorProvider;

    private final Provider curlApiLogInterceptorProvider;

    private final Provider testEvrezoBasicAuthInterceptorProvider;

    private final Provider environmentConfigProvider;

    /**
     * Private, so create is the way to obtain an instance; it only stores references and reads no
     * provider, so nothing is built until get() runs.
     */
    private NetworkModule_ProvideOkHttpClientFactory(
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
     * Every call asks all six providers again, in argument order from left to right, and builds
     * through the module anew; this class keeps no result, so whether callers share one client
     * depends on the providers and the component. A provider yielding the wrong type fails here
     * with a ClassCastException.
     */
    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(module, (HttpLoggingInterceptor) loggerProvider.get(), (ApiHeaderInterceptor) apiHeaderInterceptorProvider.get(), (AuthorizeInterceptor) authorizeInterceptorProvider.get(), (CurlApiLogInterceptor) curlApiLogInterceptorProvider.get(), (TestEvrezoBasicAuthInterceptor) testEvrezoBasicAuthInterceptorProvider.get(), (MockServerDetector) environmentConfigProvider.get());
    }

    /**
     * Parameters must arrive in exactly this order, because get() casts each stored provider by
     * position; swapping two would only surface as a ClassCastException on the first get().
     */
    public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
            Provider loggerProvider,
            Provider apiHeaderInterceptorProvider,
            Provider authorizeInterceptorProvider,
            Provider curlApiLogInterceptorProvider,
            Provider testEvrezoBasicAuthInterceptorProvider,
            Provider environmentConfigProvider) {
        return new NetworkModule_ProvideOkHttpClientFactory(module, loggerProvider, apiHeaderInterceptorProvider, authorizeInterceptorProvider, curlApiLogInterceptorProvider, testEvrezoBasicAuthInterceptorProvider, environmentConfigProvider);
    }

    public static OkHttpClient provideOkHttpClient(NetworkModule instance,
            HttpLoggingInterceptor logger,
            ApiHeaderInterceptor apiHeaderInterceptor,
            AuthorizeInterceptor authorizeInterceptor,
            CurlApiLogInterceptor curlApiLogInterceptor,
            TestEvrezoBasicAuthInterceptor testEvrezoBasicAuthInterceptor,
            MockServerDetector environmentConfig) {
        OkHttpClient client = instance.provideOkHttpClient(logger, apiHeaderInterceptor, authorizeInterceptor, curlApiLogInterceptor, testEvrezoBasicAuthInterceptor, environmentConfig);
        // Dagger's checkNotNullFromProvides throws a NullPointerException if the module returned
        // null, so a caller never receives a null client from this path.
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }
}
