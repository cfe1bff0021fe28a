/*
 * Supplies an OkHttpClient from RestModule.provideHttpClientWithoutInterceptor, whose only input
 * is the HttpLoggingInterceptor. Unlike the full client factory, it requests no generic or
 * authorizing interceptor. Each get call fetches the logging interceptor and delegates through the
 * static helper, which refuses a null client.
 */
package com.oblera.scm.evrezo.base.rest.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RestModule_ProvideHttpClientWithoutInterceptorFactory
    implements Factory<OkHttpClient> {
  private final RestModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public RestModule_ProvideHttpClientWithoutInterceptorFactory(
      RestModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The logging interceptor provider is resolved again on every get, since this factory keeps no
    // result of its own.
    return provideHttpClientWithoutInterceptor(module, loggingInterceptorProvider.get());
  }

  public static RestModule_ProvideHttpClientWithoutInterceptorFactory create(
      RestModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new RestModule_ProvideHttpClientWithoutInterceptorFactory(
        module, loggingInterceptorProvider);
  }

  /**
   * Can be called directly with an already resolved interceptor. A null return from the module
   * throws NullPointerException here instead of reaching the graph.
   */
  public static OkHttpClient provideHttpClientWithoutInterceptor(
      RestModule instance, HttpLoggingInterceptor httpLoggingInterceptor) {
    return Preconditions.checkNotNull(
        instance.provideHttpClientWithoutInterceptor(httpLoggingInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
