/*
 * Wraps a NetworkModule so its Interceptor can be fetched on demand. Both get and the static
 * provideInterceptor end in the module's provideInterceptor, and create only calls the
 * constructor. No interceptor is held here, so each get asks the module again.
 */
package com.oblera.scm.evrezo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

/**
 * Hands out the module's header interceptor (Dagger output for
 * {@link NetworkModule#provideInterceptor}, which the older graph calls).
 */
public final class NetworkModule_ProvideInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideInterceptor(module);
  }

  public static NetworkModule_ProvideInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideInterceptorFactory(module);
  }

  public static Interceptor provideInterceptor(NetworkModule instance) {
    // A null Interceptor from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideInterceptor());
  }
}
