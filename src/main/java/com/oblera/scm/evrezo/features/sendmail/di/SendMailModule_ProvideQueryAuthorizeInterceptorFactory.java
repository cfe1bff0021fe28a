/*
 * Supplies the AuthorizeInterceptor for the send-mail query client by calling
 * SendMailModule.provideQueryAuthorizeInterceptor on every get(), with no cached instance.
 * DaggerSendMailComponent calls the static helper directly, and it rejects a null result with
 * NullPointerException.
 */
package com.oblera.scm.evrezo.features.sendmail.di;

import com.oblera.scm.evrezo.network.AuthorizeInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendMailModule_ProvideQueryAuthorizeInterceptorFactory implements Factory<AuthorizeInterceptor> {
  private final SendMailModule module;

  public SendMailModule_ProvideQueryAuthorizeInterceptorFactory(SendMailModule module) {
    this.module = module;
  }

  @Override
  public AuthorizeInterceptor get() {
    return provideQueryAuthorizeInterceptor(module);
  }

  public static AuthorizeInterceptor provideQueryAuthorizeInterceptor(SendMailModule instance) {
    return Preconditions.checkNotNull(instance.provideQueryAuthorizeInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
