/*
 * Lets ApiV3Module.provideHttpLoggingInterceptor be called through a Provider. get() delegates to
 * the static helper, which calls the module method and throws NullPointerException on a null
 * result.
 */
package com.oblera.scm.evrezo.api.apiv3.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiV3Module_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final ApiV3Module module;

  public ApiV3Module_ProvideHttpLoggingInterceptorFactory(ApiV3Module module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpLoggingInterceptor(module);
  }

  public static ApiV3Module_ProvideHttpLoggingInterceptorFactory create(ApiV3Module module) {
    return new ApiV3Module_ProvideHttpLoggingInterceptorFactory(module);
  }

  /**
   * Each call asks the module again, so each result is a new logger set to BODY level unless the
   * factory is wrapped in a caching provider.
   */
  public static HttpLoggingInterceptor provideHttpLoggingInterceptor(ApiV3Module instance) {
    return Preconditions.checkNotNull(
        instance.provideHttpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
