/*
 * Lets ApiV3Module.provideQueryAuthorizeInterceptor be called through a Provider. get() forwards
 * to the static helper, which calls the module method and throws NullPointerException if the
 * result is null.
 */
package com.oblera.scm.evrezo.api.apiv3.di;

import com.oblera.scm.evrezo.network.AuthorizeInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiV3Module_ProvideQueryAuthorizeInterceptorFactory implements Factory<AuthorizeInterceptor> {
  private final ApiV3Module module;

  public ApiV3Module_ProvideQueryAuthorizeInterceptorFactory(ApiV3Module module) {
    this.module = module;
  }

  @Override
  public AuthorizeInterceptor get() {
    return provideQueryAuthorizeInterceptor(module);
  }

  public static ApiV3Module_ProvideQueryAuthorizeInterceptorFactory create(ApiV3Module module) {
    return new ApiV3Module_ProvideQueryAuthorizeInterceptorFactory(module);
  }

  /**
   * The declared type is AuthorizeInterceptor while the module returns a
   * QueryAuthorizeInterceptor, so callers see only the base type.
   */
  public static AuthorizeInterceptor provideQueryAuthorizeInterceptor(ApiV3Module instance) {
    return Preconditions.checkNotNull(
        instance.provideQueryAuthorizeInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
