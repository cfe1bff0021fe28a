/*
 * Builds the "QueryOkHttpClient" binding. It keeps one Provider per parameter of
 * provideQueryOkHttpClient, resolves all four on each get(), and passes them to the module. The
 * static helper rejects a null client. The interceptor and authorize providers are expected to
 * carry the "QueryInterceptor" and "QueryAuthorizeInterceptor" bindings, matching the qualifiers
 * on the module method.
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

public final class NetworkModule_ProvideQueryOkHttpClientFactory
    implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Providers are stored instead of values, so each dependency is resolved only when get() runs.
   */
  private final Provider<HttpLoggingInterceptor> loggerProvider;

  /**
   * Should yield the query-parameter interceptor rather than the unqualified header interceptor.
   */
  private final Provider<Interceptor> interceptorProvider;

  private final Provider<AuthorizeInterceptor> authorizeInterceptorProvider;

  private final Provider<CurlApiLogInterceptor> curlApiLogInterceptorProvider;

  public NetworkModule_ProvideQueryOkHttpClientFactory(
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
    // Java evaluates these arguments left to right, so the providers are asked in parameter order,
    // and all four on every call.
    return provideQueryOkHttpClient(
        module,
        loggerProvider.get(),
        interceptorProvider.get(),
        authorizeInterceptorProvider.get(),
        curlApiLogInterceptorProvider.get());
  }

  /**
   * Equivalent to the constructor. The arguments must follow the module method's parameter order.
   */
  public static NetworkModule_ProvideQueryOkHttpClientFactory create(
      NetworkModule module,
      Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<Interceptor> interceptorProvider,
      Provider<AuthorizeInterceptor> authorizeInterceptorProvider,
      Provider<CurlApiLogInterceptor> curlApiLogInterceptorProvider) {
    return new NetworkModule_ProvideQueryOkHttpClientFactory(
        module,
        loggerProvider,
        interceptorProvider,
        authorizeInterceptorProvider,
        curlApiLogInterceptorProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build the client directly.
   */
  public static OkHttpClient provideQueryOkHttpClient(
      NetworkModule instance,
      HttpLoggingInterceptor logger,
      Interceptor interceptor,
      AuthorizeInterceptor authorizeInterceptor,
      CurlApiLogInterceptor curlApiLogInterceptor) {
    // A null return from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideQueryOkHttpClient(
            logger, interceptor, authorizeInterceptor, curlApiLogInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
