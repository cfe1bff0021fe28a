/*
 * Supplies a CurlApiLogInterceptor from SendMailModule with no dependencies. get() and the static
 * provideCurlInterceptor both call the module each time and throw NullPointerException if it
 * returns null.
 */
package com.oblera.scm.evrezo.features.sendmail.di;

import com.oblera.scm.evrezo.network.CurlApiLogInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendMailModule_ProvideCurlInterceptorFactory implements Factory<CurlApiLogInterceptor> {
  private final SendMailModule module;

  public SendMailModule_ProvideCurlInterceptorFactory(SendMailModule module) {
    this.module = module;
  }

  @Override
  public CurlApiLogInterceptor get() {
    return provideCurlInterceptor(module);
  }

  public static CurlApiLogInterceptor provideCurlInterceptor(SendMailModule instance) {
    return Preconditions.checkNotNull(instance.provideCurlInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
