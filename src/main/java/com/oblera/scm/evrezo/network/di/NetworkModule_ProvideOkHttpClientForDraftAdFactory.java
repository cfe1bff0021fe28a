/*
 * Produces the OkHttpClient for draft ad requests from a NetworkModule and four providers: logger,
 * header, authorize and curl-log interceptors. Unlike the general and category suggester clients,
 * no basic-auth interceptor or MockServerDetector is passed in. get() reads the four providers,
 * casts their values and forwards them through the static provideOkHttpClientForDraftAd, which
 * calls the module and refuses a null result.
 */
package com.oblera.scm.evrezo.network.di;

import com.oblera.scm.evrezo.network.common.interceptor.ApiHeaderInterceptor;
import com.oblera.scm.evrezo.network.common.interceptor.AuthorizeInterceptor;
import com.oblera.scm.evrezo.network.common.interceptor.CurlApiLogInterceptor;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Provider;

public final class NetworkModule_ProvideOkHttpClientForDraftAdFactory implements Provider {
    private final NetworkModule module;

    private final Provider loggerProvider;

    private final Provider apiHeaderInterceptorProvider;

    private final Provider authorizeInterceptorProvider;

    private final Provider curlApiLogInterceptorProvider;

    /**
     * Private; create is the entry point, and construction touches none of the providers.
     */
    private NetworkModule_ProvideOkHttpClientForDraftAdFactory(NetworkModule module,
            Provider loggerProvider, Provider apiHeaderInterceptorProvider,
            Provider authorizeInterceptorProvider, Provider curlApiLogInterceptorProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.apiHeaderInterceptorProvider = apiHeaderInterceptorProvider;
        this.authorizeInterceptorProvider = authorizeInterceptorProvider;
        this.curlApiLogInterceptorProvider = curlApiLogInterceptorProvider;
    }

    /**
     * Reads the four providers afresh on every call, in parameter order, and builds through the
     * module each time; any reuse of the client comes from scoping outside this class. A provider
     * returning the wrong type raises ClassCastException.
     */
    @Override
    public OkHttpClient get() {
        return provideOkHttpClientForDraftAd(module, (HttpLoggingInterceptor) loggerProvider.get(), (ApiHeaderInterceptor) apiHeaderInterceptorProvider.get(), (AuthorizeInterceptor) authorizeInterceptorProvider.get(), (CurlApiLogInterceptor) curlApiLogInterceptorProvider.get());
    }

    public static NetworkModule_ProvideOkHttpClientForDraftAdFactory create(NetworkModule module,
            Provider loggerProvider, Provider apiHeaderInterceptorProvider,
            Provider authorizeInterceptorProvider, Provider curlApiLogInterceptorProvider) {
        return new NetworkModule_ProvideOkHttpClientForDraftAdFactory(module, loggerProvider, apiHeaderInterceptorProvider, authorizeInterceptorProvider, curlApiLogInterceptorProvider);
    }

    /**
     * Can be called directly with concrete interceptors, bypassing the providers entirely.
     */
    public static OkHttpClient provideOkHttpClientForDraftAd(NetworkModule instance,
            HttpLoggingInterceptor logger, ApiHeaderInterceptor apiHeaderInterceptor,
            AuthorizeInterceptor authorizeInterceptor, CurlApiLogInterceptor curlApiLogInterceptor) {
        OkHttpClient client = instance.provideOkHttpClientForDraftAd(logger, apiHeaderInterceptor, authorizeInterceptor, curlApiLogInterceptor);
        // A null client from the module makes Dagger's check throw NullPointerException instead of
        // returning it.
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }
}
