/*
 * Supplies the OkHttpClient qualified "Picasso". get() calls provideOkHttpClientForPicasso on the
 * held module through a static helper that rejects null. The factory needs no other dependencies.
 */
package com.oblera.scm.evrezo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientForPicassoFactory
    implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideOkHttpClientForPicassoFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached here, so each call invokes the module method again.
    return provideOkHttpClientForPicasso(module);
  }

  public static NetworkModule_ProvideOkHttpClientForPicassoFactory create(NetworkModule module) {
    return new NetworkModule_ProvideOkHttpClientForPicassoFactory(module);
  }

  public static OkHttpClient provideOkHttpClientForPicasso(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClientForPicasso(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
