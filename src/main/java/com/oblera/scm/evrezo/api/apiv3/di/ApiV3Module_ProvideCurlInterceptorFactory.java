/*
 * Lets ApiV3Module.provideCurlInterceptor be called through a Provider. get() delegates to the
 * static helper, which calls the module method and throws NullPointerException if that method
 * returns null.
 */
package com.oblera.scm.evrezo.api.apiv3.di;

import com.oblera.scm.evrezo.network.CurlApiLogInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiV3Module_ProvideCurlInterceptorFactory implements Factory<CurlApiLogInterceptor> {
  private final ApiV3Module module;

  public ApiV3Module_ProvideCurlInterceptorFactory(ApiV3Module module) {
    this.module = module;
  }

  @Override
  public CurlApiLogInterceptor get() {
    return provideCurlInterceptor(module);
  }

  public static ApiV3Module_ProvideCurlInterceptorFactory create(ApiV3Module module) {
    return new ApiV3Module_ProvideCurlInterceptorFactory(module);
  }

  /**
   * Each call asks the module again, so any caching is left to whoever holds this factory.
   */
  public static CurlApiLogInterceptor provideCurlInterceptor(ApiV3Module instance) {
    return Preconditions.checkNotNull(
        instance.provideCurlInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
