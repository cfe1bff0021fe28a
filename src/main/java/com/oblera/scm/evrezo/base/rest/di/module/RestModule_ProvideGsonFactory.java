/*
 * Supplies the lower-case Gson by delegating to RestModule.provideGson, which builds a new
 * instance per call; wrapped in DoubleCheck, that call happens once.
 */
package com.oblera.scm.evrezo.base.rest.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestModule_ProvideGsonFactory implements Factory<Gson> {
  private final RestModule module;

  public RestModule_ProvideGsonFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static RestModule_ProvideGsonFactory create(RestModule module) {
    return new RestModule_ProvideGsonFactory(module);
  }

  /**
   * A null from the module throws NullPointerException here.
   */
  public static Gson provideGson(RestModule module) {
    return Preconditions.checkNotNull(
        module.provideGson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
