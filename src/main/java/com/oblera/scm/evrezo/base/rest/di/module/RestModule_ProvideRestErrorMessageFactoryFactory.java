/*
 * Supplies RestErrorMessageFactory by handing a Gson instance to
 * RestModule.provideRestErrorMessageFactory. The Gson arrives through a provider whose type
 * matches what RestModule_ProvideNetworkUtilGsonFactory supplies. The result is the input that
 * RestModule_ProvideNetworkUtilFactory requests to build NetworkUtil. Null results are rejected
 * with NullPointerException.
 */
package com.oblera.scm.evrezo.base.rest.di.module;

import com.google.gson.Gson;
import com.oblera.scm.evrezo.base.rest.error.RestErrorMessageFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestModule_ProvideRestErrorMessageFactoryFactory
    implements Factory<RestErrorMessageFactory> {
  private final RestModule module;

  private final Provider<Gson> gsonProvider;

  public RestModule_ProvideRestErrorMessageFactoryFactory(
      RestModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RestErrorMessageFactory get() {
    // Gson is resolved on each call, before the module method runs.
    return provideRestErrorMessageFactory(module, gsonProvider.get());
  }

  public static RestModule_ProvideRestErrorMessageFactoryFactory create(
      RestModule module, Provider<Gson> gsonProvider) {
    return new RestModule_ProvideRestErrorMessageFactoryFactory(module, gsonProvider);
  }

  /**
   * Usable without a factory instance when a Gson is already at hand. A null from the module
   * throws here.
   */
  public static RestErrorMessageFactory provideRestErrorMessageFactory(
      RestModule instance, Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideRestErrorMessageFactory(gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
