/*
 * Builds an OkHttpClient by asking the module's provideOkHttpClient for one, given the
 * HttpLoggingInterceptor drawn from the injected provider. get fetches the interceptor first and
 * then calls the static helper, which rejects a null result through Preconditions.checkNotNull.
 */
package com.oblera.hungary.signal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class SignalDataSourceModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final SignalDataSourceModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public SignalDataSourceModule_ProvideOkHttpClientFactory(SignalDataSourceModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {

    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is fetched on every get; the component passes a DoubleCheck provider, so the
    // same interceptor returns each time.
    return provideOkHttpClient(module, loggingInterceptorProvider.get());
  }

  public static SignalDataSourceModule_ProvideOkHttpClientFactory create(SignalDataSourceModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new SignalDataSourceModule_ProvideOkHttpClientFactory(module, loggingInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(SignalDataSourceModule module, HttpLoggingInterceptor loggingInterceptor) {
    return Preconditions.checkNotNull(module.provideOkHttpClient(loggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
