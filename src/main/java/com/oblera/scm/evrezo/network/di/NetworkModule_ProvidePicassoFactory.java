/*
 * Provides a Picasso instance built by NetworkModule from an Android Context and an OkHttpClient,
 * both drawn from providers fixed at create time. get() casts the two values and passes them
 * through the static providePicasso, which rejects a null result.
 */
package com.oblera.scm.evrezo.network.di;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import dagger.internal.Provider;

public final class NetworkModule_ProvidePicassoFactory implements Provider {
    private final NetworkModule module;

    private final Provider contextProvider;

    private final Provider okHttpClientProvider;

    private NetworkModule_ProvidePicassoFactory(NetworkModule module, Provider contextProvider,
            Provider okHttpClientProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    /**
     * Reads both providers on every call and asks the module for a new Picasso; which OkHttpClient
     * binding reaches it is decided by whoever passes okHttpClientProvider to create.
     */
    @Override
    public Picasso get() {
        return providePicasso(module, (Context) contextProvider.get(), (OkHttpClient) okHttpClientProvider.get());
    }

    public static NetworkModule_ProvidePicassoFactory create(NetworkModule module,
            Provider contextProvider, Provider okHttpClientProvider) {
        return new NetworkModule_ProvidePicassoFactory(module, contextProvider, okHttpClientProvider);
    }

    public static Picasso providePicasso(NetworkModule instance, Context context,
            OkHttpClient okHttpClient) {
        Picasso picasso = instance.providePicasso(context, okHttpClient);
        // Dagger's check throws NullPointerException if the module produced no Picasso instance.
        Preconditions.checkNotNullFromProvides(picasso);
        return picasso;
    }
}
