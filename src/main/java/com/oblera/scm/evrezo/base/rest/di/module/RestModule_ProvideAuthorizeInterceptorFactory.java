/*
 * Obtains the AuthorizeInterceptor from RestModule.provideAuthorizeInterceptor, which creates a
 * new instance per call; DoubleCheck in the component keeps the first one.
 */
package com.oblera.scm.evrezo.base.rest.di.module;

import com.oblera.scm.evrezo.network.AuthorizeInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestModule_ProvideAuthorizeInterceptorFactory implements Factory<AuthorizeInterceptor> {
  private final RestModule module;

  public RestModule_ProvideAuthorizeInterceptorFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public AuthorizeInterceptor get() {
    return provideAuthorizeInterceptor(module);
  }

  public static RestModule_ProvideAuthorizeInterceptorFactory create(RestModule module) {
    return new RestModule_ProvideAuthorizeInterceptorFactory(module);
  }

  /**
   * Fails with NullPointerException and the message below if the module returns null.
   */
  public static AuthorizeInterceptor provideAuthorizeInterceptor(RestModule module) {
    return Preconditions.checkNotNull(
        module.provideAuthorizeInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
