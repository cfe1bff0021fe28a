/*
 * Bridges ApiV3Module.provideQueryOkHttpClient into a Factory. It holds one Provider for each
 * named interceptor dependency, resolves all four on get(), and passes them to the module, whose
 * result is then null-checked. Which concrete instances arrive depends on the providers given to
 * create. For example, caching providers make every client built here share the same interceptor
 * objects.
 */
package com.oblera.scm.evrezo.api.apiv3.di;

import com.oblera.scm.evrezo.network.AuthorizeInterceptor;
import com.oblera.scm.evrezo.network.CurlApiLogInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiV3Module_ProvideQueryOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiV3Module module;

  /**
   * The four provider fields follow the module method's parameter order: logger, query
   * interceptor, authorization interceptor, curl interceptor. The constructor, create and get()
   * keep that same order.
   */
  private final Provider<HttpLoggingInterceptor> loggerProvider;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<AuthorizeInterceptor> authorizeInterceptorProvider;

  private final Provider<CurlApiLogInterceptor> curlApiLogInterceptorProvider;

  public ApiV3Module_ProvideQueryOkHttpClientFactory(
      ApiV3Module module,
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
    // Each get() resolves all four providers before calling the module, so an exception from any
    // of them stops the client from being built.
    return provideQueryOkHttpClient(
        module,
        loggerProvider.get(),
        interceptorProvider.get(),
        authorizeInterceptorProvider.get(),
        curlApiLogInterceptorProvider.get());
  }

  public static ApiV3Module_ProvideQueryOkHttpClientFactory create(
      ApiV3Module module,
      Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<Interceptor> interceptorProvider,
      Provider<AuthorizeInterceptor> authorizeInterceptorProvider,
      Provider<CurlApiLogInterceptor> curlApiLogInterceptorProvider) {
    return new ApiV3Module_ProvideQueryOkHttpClientFactory(
        module,
        loggerProvider,
        interceptorProvider,
        authorizeInterceptorProvider,
        curlApiLogInterceptorProvider);
  }

  /**
   * Callers that already hold the four instances can use this static helper and skip the
   * providers. A null from the module throws NullPointerException with the message.
   */
  public static OkHttpClient provideQueryOkHttpClient(
      ApiV3Module instance,
      HttpLoggingInterceptor logger,
      Interceptor interceptor,
      AuthorizeInterceptor authorizeInterceptor,
      CurlApiLogInterceptor curlApiLogInterceptor) {
    return Preconditions.checkNotNull(
        instance.provideQueryOkHttpClient(
            logger, interceptor, authorizeInterceptor, curlApiLogInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
