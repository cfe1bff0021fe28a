/*
 * Builds the unqualified OkHttpClient binding. It stores one Provider for each parameter of
 * provideOkHttpClient, resolves all four on every get(), and passes them to the module. The static
 * helper rejects a null client. The interceptor provider is expected to yield the unqualified
 * header interceptor, and the authorize provider the unqualified AuthorizeInterceptor.
 */
package com.oblera.scm.evrezo.di;

import com.oblera.scm.evrezo.network.AuthorizeInterceptor;
import com.oblera.scm.evrezo.network.CurlApiLogInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Holding providers rather than instances defers resolution of each dependency until get() is
   * called.
   */
  private final Provider<HttpLoggingInterceptor> loggerProvider;

  /**
   * Should be the unqualified Interceptor binding, the one that adds the api_key and account_token
   * headers.
   */
  private final Provider<Interceptor> interceptorProvider;

  private final Provider<AuthorizeInterceptor> authorizeInterceptorProvider;

  private final Provider<CurlApiLogInterceptor> curlApiLogInterceptorProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      NetworkModule module,
      Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<Interceptor> interceptorProvider,
      Provider<AuthorizeInterceptor> authorizeInterceptorProvider,
      Provider<CurlApiLogInterceptor> curlApiLogInterceptorProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.interceptorProvider = interceptorProvider;
    this.authorizeInterceptorProvider = authorizeInterceptorProvider;
    this.curlApiLogInterceptorProvider = curlApiLogInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so the providers are queried in parameter order.
    // Every one is resolved on each call.
    return provideOkHttpClient(
        module,
        loggerProvider.get(),
        interceptorProvider.get(),
        authorizeInterceptorProvider.get(),
        curlApiLogInterceptorProvider.get());
  }

  /**
   * Equivalent to the constructor. The providers must be passed in the module method's parameter
   * order.
   */
  public static NetworkModule_ProvideOkHttpClientFactory create(
      NetworkModule module,
      Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<Interceptor> interceptorProvider,
      Provider<AuthorizeInterceptor> authorizeInterceptorProvider,
      Provider<CurlApiLogInterceptor> curlApiLogInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(
        module,
        loggerProvider,
        interceptorProvider,
        authorizeInterceptorProvider,
        curlApiLogInterceptorProvider);
  }

  /**
   * Usable without a factory when the dependencies are already at hand.
   */
  public static OkHttpClient provideOkHttpClient(
      NetworkModule instance,
      HttpLoggingInterceptor logger,
      Interceptor interceptor,
      AuthorizeInterceptor authorizeInterceptor,
      CurlApiLogInterceptor curlApiLogInterceptor) {
    // A null return from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(
            logger, interceptor, authorizeInterceptor, curlApiLogInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
