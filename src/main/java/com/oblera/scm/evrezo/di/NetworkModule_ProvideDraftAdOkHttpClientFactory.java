/*
 * Builds the "DraftAdOkHttpClient" binding from four injected dependencies. The constructor or
 * create() stores one Provider per parameter of provideDraftAdOkHttpClient. On each get(), the
 * factory resolves every provider and hands the results to the module method. The static helper
 * then rejects a null client. Which concrete interceptor each provider yields is decided by the
 * wiring that builds this factory, not by this class.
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

public final class NetworkModule_ProvideDraftAdOkHttpClientFactory
    implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Providers are held instead of values, so dependencies are resolved only when get() runs, not
   * when the factory is built.
   */
  private final Provider<HttpLoggingInterceptor> loggerProvider;

  /**
   * Expected to deliver the bearer-header interceptor bound under "DraftAdInterceptor", matching
   * the qualified parameter in the module.
   */
  private final Provider<Interceptor> interceptorProvider;

  private final Provider<AuthorizeInterceptor> authorizeInterceptorProvider;

  private final Provider<CurlApiLogInterceptor> curlApiLogInterceptorProvider;

  public NetworkModule_ProvideDraftAdOkHttpClientFactory(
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
    // Java evaluates arguments left to right, so the providers are asked in parameter order:
    // logger, interceptor, authorize interceptor, curl interceptor. All four are resolved on every
    // call.
    return provideDraftAdOkHttpClient(
        module,
        loggerProvider.get(),
        interceptorProvider.get(),
        authorizeInterceptorProvider.get(),
        curlApiLogInterceptorProvider.get());
  }

  /**
   * Same as the constructor. The argument order must match the module method's parameter order.
   */
  public static NetworkModule_ProvideDraftAdOkHttpClientFactory create(
      NetworkModule module,
      Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<Interceptor> interceptorProvider,
      Provider<AuthorizeInterceptor> authorizeInterceptorProvider,
      Provider<CurlApiLogInterceptor> curlApiLogInterceptorProvider) {
    return new NetworkModule_ProvideDraftAdOkHttpClientFactory(
        module,
        loggerProvider,
        interceptorProvider,
        authorizeInterceptorProvider,
        curlApiLogInterceptorProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build the client without any Provider.
   */
  public static OkHttpClient provideDraftAdOkHttpClient(
      NetworkModule instance,
      HttpLoggingInterceptor logger,
      Interceptor interceptor,
      AuthorizeInterceptor authorizeInterceptor,
      CurlApiLogInterceptor curlApiLogInterceptor) {
    // Throws NullPointerException if the module returns null, since the binding is not @Nullable.
    return Preconditions.checkNotNull(
        instance.provideDraftAdOkHttpClient(
            logger, interceptor, authorizeInterceptor, curlApiLogInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
