/*
 * Supplies the Interceptor qualified "QueryInterceptor", which puts credentials in the query
 * string. get() calls provideQueryInterceptor on the held module through a static helper that
 * rejects null.
 */
package com.oblera.scm.evrezo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideQueryInterceptorFactory
    implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideQueryInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    // The factory caches nothing, so each call invokes the module method again.
    return provideQueryInterceptor(module);
  }

  public static NetworkModule_ProvideQueryInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideQueryInterceptorFactory(module);
  }

  public static Interceptor provideQueryInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideQueryInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
