/*
 * Supplies NetworkUtil by passing a RestErrorMessageFactory to RestModule.provideNetworkUtil. That
 * error message factory is itself a binding, which
 * RestModule_ProvideRestErrorMessageFactoryFactory builds from Gson. When the factories are wired
 * together, resolving NetworkUtil runs the chain Gson, then error factory, then NetworkUtil. Null
 * results from the module are rejected with NullPointerException.
 */
package com.oblera.scm.evrezo.base.rest.di.module;

import com.oblera.scm.evrezo.base.rest.error.RestErrorMessageFactory;
import com.oblera.scm.evrezo.base.rest.network.NetworkUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestModule_ProvideNetworkUtilFactory implements Factory<NetworkUtil> {
  private final RestModule module;

  private final Provider<RestErrorMessageFactory> restErrorMessageFactoryProvider;

  public RestModule_ProvideNetworkUtilFactory(
      RestModule module, Provider<RestErrorMessageFactory> restErrorMessageFactoryProvider) {
    this.module = module;
    this.restErrorMessageFactoryProvider = restErrorMessageFactoryProvider;
  }

  @Override
  public NetworkUtil get() {
    // The error message factory is fetched on each get, before the module call.
    return provideNetworkUtil(module, restErrorMessageFactoryProvider.get());
  }

  public static RestModule_ProvideNetworkUtilFactory create(
      RestModule module, Provider<RestErrorMessageFactory> restErrorMessageFactoryProvider) {
    return new RestModule_ProvideNetworkUtilFactory(module, restErrorMessageFactoryProvider);
  }

  /**
   * Static path for a caller that already holds a RestErrorMessageFactory. It applies the same
   * non-null check as get.
   */
  public static NetworkUtil provideNetworkUtil(
      RestModule instance, RestErrorMessageFactory restErrorMessageFactory) {
    return Preconditions.checkNotNull(
        instance.provideNetworkUtil(restErrorMessageFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
