package com.oblera.scm.evrezo.features.trust.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies the HttpLoggingInterceptor by asking TrustModule on every get() (Dagger output for
 * {@link TrustModule#provideHttpLoggingInterceptor}, which the ad page's graph calls).
 */
public final class TrustModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final TrustModule module;

  public TrustModule_ProvideHttpLoggingInterceptorFactory(TrustModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpLoggingInterceptor(module);
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor(TrustModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHttpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
