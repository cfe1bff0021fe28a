/*
 * Supplies the ImageDownloadInterceptor for Dagger: get() calls the module's
 * provideImageDownloadInterceptor through the static helper, which throws if the module returns
 * null.
 */
package com.oblera.scm.evrezo.network.di;

import com.oblera.scm.evrezo.network.common.interceptor.ImageDownloadInterceptor;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class NetworkModule_ProvideImageDownloadInterceptorFactory implements Provider {
    private final NetworkModule module;

    private NetworkModule_ProvideImageDownloadInterceptorFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    public static NetworkModule_ProvideImageDownloadInterceptorFactory create(NetworkModule networkModule) {
        return new NetworkModule_ProvideImageDownloadInterceptorFactory(networkModule);
    }

    /**
     * The module builds the interceptor with its no-argument constructor, so it takes no
     * dependencies from the graph.
     */
    public static ImageDownloadInterceptor provideImageDownloadInterceptor(NetworkModule networkModule) {
        ImageDownloadInterceptor provideImageDownloadInterceptor = networkModule.provideImageDownloadInterceptor();
        Preconditions.checkNotNullFromProvides(provideImageDownloadInterceptor);
        return provideImageDownloadInterceptor;
    }

    @Override // r30.Provider
    public ImageDownloadInterceptor get() {
        // Each get() returns a new ImageDownloadInterceptor, since neither this factory nor the
        // module caches one.
        return provideImageDownloadInterceptor(this.module);
    }
}
