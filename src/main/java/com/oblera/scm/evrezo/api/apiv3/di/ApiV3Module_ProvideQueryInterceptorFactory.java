/*
 * Lets ApiV3Module.provideQueryInterceptor be called through a Provider. get() forwards to the
 * static helper, which calls the module method and throws NullPointerException on a null result.
 */
package com.oblera.scm.evrezo.api.apiv3.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class ApiV3Module_ProvideQueryInterceptorFactory implements Factory<Interceptor> {
  private final ApiV3Module module;

  public ApiV3Module_ProvideQueryInterceptorFactory(ApiV3Module module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideQueryInterceptor(module);
  }

  public static ApiV3Module_ProvideQueryInterceptorFactory create(ApiV3Module module) {
    return new ApiV3Module_ProvideQueryInterceptorFactory(module);
  }

  /**
   * Each call returns a new lambda from the module; any reuse depends on a caching wrapper around
   * this factory.
   */
  public static Interceptor provideQueryInterceptor(ApiV3Module instance) {
    return Preconditions.checkNotNull(
        instance.provideQueryInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
