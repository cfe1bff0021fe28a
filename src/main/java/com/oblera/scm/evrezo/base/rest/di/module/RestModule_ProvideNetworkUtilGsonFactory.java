/*
 * Supplies a Gson instance from RestModule.provideNetworkUtilGson, with no inputs besides the
 * module. Gson is the type that RestModule_ProvideRestErrorMessageFactoryFactory requests through
 * its provider.
 */
package com.oblera.scm.evrezo.base.rest.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestModule_ProvideNetworkUtilGsonFactory implements Factory<Gson> {
  private final RestModule module;

  public RestModule_ProvideNetworkUtilGsonFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideNetworkUtilGson(module);
  }

  public static RestModule_ProvideNetworkUtilGsonFactory create(RestModule module) {
    return new RestModule_ProvideNetworkUtilGsonFactory(module);
  }

  /**
   * A null Gson from the module throws NullPointerException instead of entering the graph.
   */
  public static Gson provideNetworkUtilGson(RestModule instance) {
    return Preconditions.checkNotNull(
        instance.provideNetworkUtilGson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
