/*
 * Calls RestModule.provideAPIKeyInserterInterceptor on each get(); the component wraps this
 * factory in DoubleCheck, so that call happens only once.
 */
package com.oblera.scm.evrezo.base.rest.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class RestModule_ProvideAPIKeyInserterInterceptorFactory implements Factory<Interceptor> {
  private final RestModule module;

  public RestModule_ProvideAPIKeyInserterInterceptorFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideAPIKeyInserterInterceptor(module);
  }

  public static RestModule_ProvideAPIKeyInserterInterceptorFactory create(RestModule module) {
    return new RestModule_ProvideAPIKeyInserterInterceptorFactory(module);
  }

  public static Interceptor provideAPIKeyInserterInterceptor(RestModule module) {
    return Preconditions.checkNotNull(
        module.provideAPIKeyInserterInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
