/*
 * Supplies the RxJava2CallAdapterFactory from NetworkModule: get() forwards to the static
 * provideRxJava2CallAdapterFacotry, which calls the module method. The constructor and create()
 * only store the module, so the module is not called until get() runs.
 */
package com.oblera.scm.evrezo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class NetworkModule_ProvideRxJava2CallAdapterFacotryFactory
    implements Factory<RxJava2CallAdapterFactory> {
  private final NetworkModule module;

  public NetworkModule_ProvideRxJava2CallAdapterFacotryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public RxJava2CallAdapterFactory get() {
    return provideRxJava2CallAdapterFacotry(module);
  }

  public static NetworkModule_ProvideRxJava2CallAdapterFacotryFactory create(NetworkModule module) {
    return new NetworkModule_ProvideRxJava2CallAdapterFacotryFactory(module);
  }

  public static RxJava2CallAdapterFactory provideRxJava2CallAdapterFacotry(NetworkModule instance) {
    // Throws NullPointerException with this message if the module returns null, so a null never
    // reaches the classes that depend on it.
    return Preconditions.checkNotNull(
        instance.provideRxJava2CallAdapterFacotry(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
