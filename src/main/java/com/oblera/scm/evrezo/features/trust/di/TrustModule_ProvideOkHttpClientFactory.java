/*
 * Builds the OkHttpClient by calling TrustModule with a logging interceptor and a curl
 * interceptor, each fetched from its provider on every get call; nothing is cached here.
 */
package com.oblera.scm.evrezo.features.trust.di;

import com.oblera.scm.evrezo.network.common.interceptor.CurlApiLogInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class TrustModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final TrustModule module;

  private final Provider<HttpLoggingInterceptor> loggerProvider;

  private final Provider<CurlApiLogInterceptor> interceptorProvider;

  public TrustModule_ProvideOkHttpClientFactory(
      TrustModule module,
      Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<CurlApiLogInterceptor> interceptorProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.interceptorProvider = interceptorProvider;
  }

    @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so the logger provider is queried before the
    // interceptor provider.
    return provideOkHttpClient(module, loggerProvider.get(), interceptorProvider.get());
  }

  public static OkHttpClient provideOkHttpClient(
          TrustModule instance, HttpLoggingInterceptor logger, CurlApiLogInterceptor interceptor) {
      // Rejects a null client from the module with NullPointerException.
      return Preconditions.checkNotNull(
          instance.provideOkHttpClient(logger, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
