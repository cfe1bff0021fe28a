/*
 * Supplies Coil's ImageLoader for Dagger: get() resolves a Context and an OkHttpClient and passes
 * both to ImageModule.INSTANCE.provideImageLoader, and the static helper throws if the module
 * returns null.
 */
package com.oblera.scm.evrezo.network.di;

import android.content.Context;

import coil3.ImageLoader;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import dagger.internal.Provider;

public final class ImageModule_ProvideImageLoaderFactory implements Provider {
    private final Provider clientProvider;
    private final Provider contextProvider;

    /**
     * The first provider must yield the Context and the second the OkHttpClient, because get()
     * casts them in that order.
     */
    private ImageModule_ProvideImageLoaderFactory(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.clientProvider = provider2;
    }

    public static ImageModule_ProvideImageLoaderFactory create(Provider provider, Provider provider2) {
        return new ImageModule_ProvideImageLoaderFactory(provider, provider2);
    }

    public static ImageLoader provideImageLoader(Context context, OkHttpClient okHttpClient) {
        // Calls the ImageModule singleton, so no module instance is stored.
        ImageLoader provideImageLoader = ImageModule.INSTANCE.provideImageLoader(context, okHttpClient);
        Preconditions.checkNotNullFromProvides(provideImageLoader);
        return provideImageLoader;
    }

    @Override // r30.Provider
    public ImageLoader get() {
        return provideImageLoader((Context) this.contextProvider.get(), (OkHttpClient) this.clientProvider.get());
    }
}
