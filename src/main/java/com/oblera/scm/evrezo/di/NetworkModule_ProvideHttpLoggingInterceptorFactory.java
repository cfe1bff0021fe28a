/*
 * Wraps a NetworkModule so its HttpLoggingInterceptor can be fetched on demand. Both get and the
 * static provideHttpLoggingInterceptor end in the module's own method, and create is a shorthand
 * for the constructor. The factory stores only the module, so each get calls the module again.
 */
package com.oblera.scm.evrezo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Hands out the module's logging interceptor (Dagger output for
 * {@link NetworkModule#provideHttpLoggingInterceptor}, which the older graph calls).
 */
public final class NetworkModule_ProvideHttpLoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {
  /**
   * The module passed in; it is read on every get.
   */
  private final NetworkModule module;

  public NetworkModule_ProvideHttpLoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpLoggingInterceptor(module);
  }

  public static NetworkModule_ProvideHttpLoggingInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideHttpLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor(NetworkModule instance) {
    // A null interceptor from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpLoggingInterceptor());
  }
}
