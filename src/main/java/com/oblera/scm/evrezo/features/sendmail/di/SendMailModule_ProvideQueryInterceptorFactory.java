/*
 * Supplies the plain OkHttp Interceptor from SendMailModule.provideQueryInterceptor. Each call
 * asks the module again, and a null result throws NullPointerException.
 */
package com.oblera.scm.evrezo.features.sendmail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class SendMailModule_ProvideQueryInterceptorFactory implements Factory<Interceptor> {
  private final SendMailModule module;

  public SendMailModule_ProvideQueryInterceptorFactory(SendMailModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideQueryInterceptor(module);
  }

  public static Interceptor provideQueryInterceptor(SendMailModule instance) {
    return Preconditions.checkNotNull(instance.provideQueryInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
