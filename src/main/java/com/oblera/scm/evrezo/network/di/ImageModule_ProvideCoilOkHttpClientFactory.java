/*
 * Builds the OkHttpClient used for image loading. The factory holds six providers and resolves all
 * of them each time get() is called: the logging interceptor, the API header, authorization, curl
 * log and basic-auth interceptors, and a MockServerDetector. It hands them to
 * ImageModule.INSTANCE.provideCoilOkHttpClient and rejects a null client. Because the calls are
 * positional, the order of providers passed to create must match the parameter order of
 * provideCoilOkHttpClient.
 */
package com.oblera.scm.evrezo.network.di;

import com.oblera.scm.evrezo.network.common.interceptor.ApiHeaderInterceptor;
import com.oblera.scm.evrezo.network.common.interceptor.AuthorizeInterceptor;
import com.oblera.scm.evrezo.network.common.interceptor.CurlApiLogInterceptor;
import com.oblera.scm.evrezo.network.common.interceptor.TestEvrezoBasicAuthInterceptor;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Provider;

import app.config2.MockServerDetector;

public final class ImageModule_ProvideCoilOkHttpClientFactory implements Provider {
    private final Provider apiHeaderInterceptorProvider;
    private final Provider authorizeInterceptorProvider;
    private final Provider curlApiLogInterceptorProvider;
    /**
     * Despite its name, get() casts this provider's value to MockServerDetector.
     */
    private final Provider environmentConfigProvider;
    private final Provider loggerProvider;
    private final Provider testEvrezoBasicAuthInterceptorProvider;

    /**
     * The arguments are positional: the logger comes first, then the API header, authorize, curl
     * log and basic-auth providers, and the mock server detector last. The fields, by contrast,
     * are declared in alphabetical order, so a swap here goes unnoticed until get() casts the
     * values.
     */
    private ImageModule_ProvideCoilOkHttpClientFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.loggerProvider = provider;
        this.apiHeaderInterceptorProvider = provider2;
        this.authorizeInterceptorProvider = provider3;
        this.curlApiLogInterceptorProvider = provider4;
        this.testEvrezoBasicAuthInterceptorProvider = provider5;
        this.environmentConfigProvider = provider6;
    }

    public static ImageModule_ProvideCoilOkHttpClientFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new ImageModule_ProvideCoilOkHttpClientFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static OkHttpClient provideCoilOkHttpClient(HttpLoggingInterceptor httpLoggingInterceptor, ApiHeaderInterceptor apiHeaderInterceptor, AuthorizeInterceptor authorizeInterceptor, CurlApiLogInterceptor curlApiLogInterceptor, TestEvrezoBasicAuthInterceptor testEvrezoBasicAuthInterceptor, MockServerDetector mockServerDetector) {
        // Calls the ImageModule singleton instead of an injected module object, which is why this
        // factory keeps no module field.
        OkHttpClient provideCoilOkHttpClient = ImageModule.INSTANCE.provideCoilOkHttpClient(httpLoggingInterceptor, apiHeaderInterceptor, authorizeInterceptor, curlApiLogInterceptor, testEvrezoBasicAuthInterceptor, mockServerDetector);
        Preconditions.checkNotNullFromProvides(provideCoilOkHttpClient);
        return provideCoilOkHttpClient;
    }

    @Override // r30.Provider
    public OkHttpClient get() {
        // Each provider's value is cast to the type expected at its position, so a provider wired
        // in the wrong order fails here with a ClassCastException.
        return provideCoilOkHttpClient((HttpLoggingInterceptor) this.loggerProvider.get(), (ApiHeaderInterceptor) this.apiHeaderInterceptorProvider.get(), (AuthorizeInterceptor) this.authorizeInterceptorProvider.get(), (CurlApiLogInterceptor) this.curlApiLogInterceptorProvider.get(), (TestEvrezoBasicAuthInterceptor) this.testEvrezoBasicAuthInterceptorProvider.get(), (MockServerDetector) this.environmentConfigProvider.get());
    }
}
