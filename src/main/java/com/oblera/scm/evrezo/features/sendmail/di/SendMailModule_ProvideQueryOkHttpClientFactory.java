/*
 * Supplies the OkHttpClient for send-mail queries by passing a logging, a query, an authorize and
 * a curl interceptor to SendMailModule.provideQueryOkHttpClient. Each input comes from its own
 * provider. The module builds the client; this class only gathers the arguments and rejects a null
 * result with NullPointerException.
 */
package com.oblera.scm.evrezo.features.sendmail.di;

import com.oblera.scm.evrezo.network.AuthorizeInterceptor;
import com.oblera.scm.evrezo.network.CurlApiLogInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class SendMailModule_ProvideQueryOkHttpClientFactory implements Factory<OkHttpClient> {
  private final SendMailModule module;

  private final Provider<HttpLoggingInterceptor> loggerProvider;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<AuthorizeInterceptor> authorizeInterceptorProvider;

  private final Provider<CurlApiLogInterceptor> curlApiLogInterceptorProvider;

  public SendMailModule_ProvideQueryOkHttpClientFactory(SendMailModule module,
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
    // All four providers are read on every call, in the order logger, query, authorize, curl,
    // before the module is asked for a client.
    return provideQueryOkHttpClient(module, loggerProvider.get(), interceptorProvider.get(), authorizeInterceptorProvider.get(), curlApiLogInterceptorProvider.get());
  }

  /**
   * DaggerSendMailComponent calls this static method directly with newly built interceptors,
   * bypassing get() and the providers, so its parameter order must match both that call and the
   * module method.
   */
  public static OkHttpClient provideQueryOkHttpClient(SendMailModule instance,
      HttpLoggingInterceptor logger, Interceptor interceptor,
      AuthorizeInterceptor authorizeInterceptor, CurlApiLogInterceptor curlApiLogInterceptor) {
    return Preconditions.checkNotNull(instance.provideQueryOkHttpClient(logger, interceptor, authorizeInterceptor, curlApiLogInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
