/*
 * Adapts the RestModule method that builds EvrezoAPIService to the Dagger Factory interface, so
 * the object graph can request the service on demand. The module and two providers are fixed when
 * the factory is constructed. Each get call pulls a value from both providers and passes them to
 * the static helper. The helper calls the module and turns a null result into a
 * NullPointerException.
 */
package com.oblera.scm.evrezo.base.rest.di.module;

import com.oblera.scm.evrezo.base.rest.service.EvrezoAPIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Supplies EvrezoAPIService by passing a converter factory and an OkHttpClient to the module.
 * Which client binding the provider resolves to is decided outside this class.
 */
public final class RestModule_ProvideEvrezoAPIServiceFactory
    implements Factory<EvrezoAPIService> {
  private final RestModule module;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RestModule_ProvideEvrezoAPIServiceFactory(
      RestModule module,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.converterFactoryProvider = converterFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public EvrezoAPIService get() {
    // Both providers are queried on every call, converter first and then client, and nothing is
    // cached here.
    return provideEvrezoAPIService(module, converterFactoryProvider.get(), okHttpClientProvider.get());
  }

  /**
   * Same as the constructor: the providers are stored but not called, so nothing is resolved until
   * get runs.
   */
  public static RestModule_ProvideEvrezoAPIServiceFactory create(
      RestModule module,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RestModule_ProvideEvrezoAPIServiceFactory(module, converterFactoryProvider, okHttpClientProvider);
  }

  /**
   * Static so that a caller that already holds resolved arguments can build the service without a
   * factory instance. A null from the module method makes checkNotNull throw with the message
   * shown.
   */
  public static EvrezoAPIService provideEvrezoAPIService(
      RestModule instance, GsonConverterFactory gsonConverterFactory, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideEvrezoAPIService(gsonConverterFactory, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
