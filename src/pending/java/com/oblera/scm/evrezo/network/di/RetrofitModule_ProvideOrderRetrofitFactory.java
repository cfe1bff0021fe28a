/*
 * Dagger factory that holds four providers and, on each get(), takes one value from each, casts
 * them to OkHttpClient, a_2, e_2 and c_2, and passes them in that order to
 * RetrofitModule.INSTANCE.provideOrderRetrofit. The static provideOrderRetrofit does the same work
 * for callers that already hold the four values.
 */
package com.oblera.scm.evrezo.network.di;

import nn.c_2;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import r7.p_2;

import wg0.q0_2;

import xg0.e_2;

import yg0.a_2;

public final class RetrofitModule_ProvideOrderRetrofitFactory implements Factory {
  private final Factory clientProvider;

  private final Factory gsonFactoryProvider;

  private final Factory adapterFactoryProvider;

  private final Factory environmentConfigProvider;

  /**
   * The constructor is private, so instances come only from create(), which builds a new factory
   * on every call rather than sharing one.
   */
  private RetrofitModule_ProvideOrderRetrofitFactory(
      Factory clientProvider,
      Factory gsonFactoryProvider,
      Factory adapterFactoryProvider,
      Factory environmentConfigProvider) {
    this.clientProvider = clientProvider;
    this.gsonFactoryProvider = gsonFactoryProvider;
    this.adapterFactoryProvider = adapterFactoryProvider;
    this.environmentConfigProvider = environmentConfigProvider;
  }

  @Override
  public q0_2 get() {
    // All four providers are read again on every call, and each cast throws ClassCastException if
    // its provider yields another type.
    return provideOrderRetrofit(
        (OkHttpClient) clientProvider.get(),
        (a_2) gsonFactoryProvider.get(),
        (e_2) adapterFactoryProvider.get(),
        (c_2) environmentConfigProvider.get());
  }

  public static RetrofitModule_ProvideOrderRetrofitFactory create(
      Factory clientProvider,
      Factory gsonFactoryProvider,
      Factory adapterFactoryProvider,
      Factory environmentConfigProvider) {
    return new RetrofitModule_ProvideOrderRetrofitFactory(
        clientProvider, gsonFactoryProvider, adapterFactoryProvider, environmentConfigProvider);
  }

  public static q0_2 provideOrderRetrofit(
      OkHttpClient client,
      a_2 gsonFactory,
      e_2 adapterFactory,
      c_2 environmentConfig) {
    q0_2 retrofit = RetrofitModule.INSTANCE.provideOrderRetrofit(client, gsonFactory, adapterFactory, environmentConfig);
    // The module's result goes through p_2.h before it is returned.
    p_2.h(retrofit);
    return retrofit;
  }
}
