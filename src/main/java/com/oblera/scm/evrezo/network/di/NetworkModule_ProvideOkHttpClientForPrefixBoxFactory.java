/*
 * Builds the OkHttpClient for PrefixBox calls from a NetworkModule, a
 * PrefixBoxApiHeaderInterceptor provider and a logger provider. get() casts both provider values
 * and forwards them through the static provideOkHttpClientForPrefixBox, which returns the module's
 * client after rejecting null.
 */
package com.oblera.scm.evrezo.network.di;

import com.oblera.scm.evrezo.network.common.interceptor.PrefixBoxApiHeaderInterceptor;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Provider;

public final class NetworkModule_ProvideOkHttpClientForPrefixBoxFactory implements Provider {
    private final NetworkModule module;

    private final Provider prefixBoxApiHeaderInterceptorProvider;

    private final Provider loggerProvider;

    /**
     * The header interceptor provider comes before the logger provider here, the reverse of the
     * other client factories; get() casts by position, so passing them swapped fails with
     * ClassCastException.
     */
    private NetworkModule_ProvideOkHttpClientForPrefixBoxFactory(NetworkModule module,
            Provider prefixBoxApiHeaderInterceptorProvider, Provider loggerProvider) {
        this.module = module;
        this.prefixBoxApiHeaderInterceptorProvider = prefixBoxApiHeaderInterceptorProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Both providers are read on each call and the module builds anew; no client is retained in
     * this class.
     */
    @Override
    public OkHttpClient get() {
        return provideOkHttpClientForPrefixBox(module, (PrefixBoxApiHeaderInterceptor) prefixBoxApiHeaderInterceptorProvider.get(), (HttpLoggingInterceptor) loggerProvider.get());
    }

    public static NetworkModule_ProvideOkHttpClientForPrefixBoxFactory create(NetworkModule module,
            Provider prefixBoxApiHeaderInterceptorProvider, Provider loggerProvider) {
        return new NetworkModule_ProvideOkHttpClientForPrefixBoxFactory(module, prefixBoxApiHeaderInterceptorProvider, loggerProvider);
    }

    public static OkHttpClient provideOkHttpClientForPrefixBox(NetworkModule instance,
            PrefixBoxApiHeaderInterceptor prefixBoxApiHeaderInterceptor,
            HttpLoggingInterceptor logger) {
        OkHttpClient client = instance.provideOkHttpClientForPrefixBox(prefixBoxApiHeaderInterceptor, logger);
        // Throws NullPointerException via Dagger's Preconditions if the module returned null.
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }
}
