/*
 * Adapts the module's provideHttpLoggingInterceptor method to Dagger's Factory: get calls the
 * static helper, which invokes the module and throws through Preconditions.checkNotNull if it
 * returns null. Nothing is cached here; DaggerSignalComponent adds that by wrapping the factory in
 * DoubleCheck.
 */
package com.oblera.hungary.signal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class SignalDataSourceModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final SignalDataSourceModule module;

  public SignalDataSourceModule_ProvideHttpLoggingInterceptorFactory(SignalDataSourceModule module) {

    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpLoggingInterceptor(module);
  }

  public static SignalDataSourceModule_ProvideHttpLoggingInterceptorFactory create(SignalDataSourceModule module) {
    return new SignalDataSourceModule_ProvideHttpLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor(SignalDataSourceModule module) {
    return Preconditions.checkNotNull(module.provideHttpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
