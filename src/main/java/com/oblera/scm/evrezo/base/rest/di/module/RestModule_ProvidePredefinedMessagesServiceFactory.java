/*
 * Adapts RestModule.providePredefinedMessagesService to the Factory interface so the service can
 * be requested on demand. The module and two providers are fixed at construction. Every get call
 * pulls a converter factory and a client, and the static helper forwards them to the module. A
 * null result becomes a NullPointerException.
 */
package com.oblera.scm.evrezo.base.rest.di.module;

import com.oblera.scm.evrezo.base.rest.service.PredefinedMessagesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Supplies PredefinedMessagesService. It is built the same way as EvrezoAPIService, from a
 * converter factory and an OkHttpClient.
 */
public final class RestModule_ProvidePredefinedMessagesServiceFactory
    implements Factory<PredefinedMessagesService> {
  private final RestModule module;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  /**
   * Typed only as OkHttpClient, so which of the module's two client bindings this provider
   * resolves to is set by the wiring that passes it in.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public RestModule_ProvidePredefinedMessagesServiceFactory(
      RestModule module,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.converterFactoryProvider = converterFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public PredefinedMessagesService get() {
    // Both providers are queried on every call, converter first, and nothing is cached here.
    // Repeated get calls return shared objects only if the providers or the module hand them out.
    return providePredefinedMessagesService(
        module, converterFactoryProvider.get(), okHttpClientProvider.get());
  }

  public static RestModule_ProvidePredefinedMessagesServiceFactory create(
      RestModule module,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RestModule_ProvidePredefinedMessagesServiceFactory(
        module, converterFactoryProvider, okHttpClientProvider);
  }

  /**
   * Static entry point for a caller that already holds resolved arguments. It enforces the same
   * non-null rule as get.
   */
  public static PredefinedMessagesService providePredefinedMessagesService(
      RestModule instance, GsonConverterFactory gsonConverterFactory, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.providePredefinedMessagesService(gsonConverterFactory, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
