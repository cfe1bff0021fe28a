/*
 * Supplies the Interceptor qualified "DraftAdInterceptor". get() calls provideDraftAdInterceptor
 * on the held module through a static helper that rejects null.
 */
package com.oblera.scm.evrezo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideDraftAdInterceptorFactory
    implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideDraftAdInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    // Each call produces whatever the module method returns; this class stores nothing but the
    // module.
    return provideDraftAdInterceptor(module);
  }

  public static NetworkModule_ProvideDraftAdInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideDraftAdInterceptorFactory(module);
  }

  /**
   * A null from the module raises NullPointerException with the message below.
   */
  public static Interceptor provideDraftAdInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDraftAdInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
