/*
 * Supplies the curl logging interceptor by delegating to TrustModule on every get call, with no
 * caching in this class.
 */
package com.oblera.scm.evrezo.features.trust.di;

import com.oblera.scm.evrezo.network.common.interceptor.CurlApiLogInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrustModule_ProvideCurlInterceptorFactory implements Factory<CurlApiLogInterceptor> {
  private final TrustModule module;

  public TrustModule_ProvideCurlInterceptorFactory(TrustModule module) {
    this.module = module;
  }

    @Override
  public CurlApiLogInterceptor get() {
    return provideCurlInterceptor(module);
  }

  public static CurlApiLogInterceptor provideCurlInterceptor(TrustModule instance) {
      // A null from the module throws NullPointerException with this message instead of being
      // passed on.
      return Preconditions.checkNotNull(
          instance.provideCurlInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
