/*
 * Supplies the module's CurlApiLogInterceptor. get() routes through a static helper that calls
 * provideCurlInterceptor on the held module and rejects a null result.
 */
package com.oblera.scm.evrezo.di;

import com.oblera.scm.evrezo.network.CurlApiLogInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideCurlInterceptorFactory
    implements Factory<CurlApiLogInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideCurlInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public CurlApiLogInterceptor get() {
    // No instance is cached here, so every get() invokes the module method anew.
    return provideCurlInterceptor(module);
  }

  public static NetworkModule_ProvideCurlInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideCurlInterceptorFactory(module);
  }

  /**
   * Can be called directly with a module instance, without creating a factory first.
   */
  public static CurlApiLogInterceptor provideCurlInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCurlInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
