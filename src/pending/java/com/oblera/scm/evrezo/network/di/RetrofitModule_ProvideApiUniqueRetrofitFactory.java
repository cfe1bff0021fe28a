/*
 * Builds the Retrofit used for ApiUnique. It takes an OkHttpClient, a Gson converter factory, a
 * call adapter factory and an environment config from four providers and passes them to the shared
 * RetrofitModule object. get() reads each provider once per call, so nothing is cached here. The
 * static provideApiUniqueRetrofit does the building and rejects a null result.
 */
package com.oblera.scm.evrezo.network.di;

import retrofit2.Retrofit;

import adapters.CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import config.EnvironmentConfig;

import com.oblera.shared.events.schema.objects.Provider;

import okhttp3.OkHttpClient;

import lazy.Lazy;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;

public final class RetrofitModule_ProvideApiUniqueRetrofitFactory implements Provider<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> gsonFactoryProvider;

  private final Provider<CallAdapterFactory> adapterFactoryProvider;

  private final Provider<EnvironmentConfig> environmentConfigProvider;

  public RetrofitModule_ProvideApiUniqueRetrofitFactory(
      Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> gsonFactoryProvider,
      Provider<CallAdapterFactory> adapterFactoryProvider,
      Provider<EnvironmentConfig> environmentConfigProvider) {
    this.clientProvider = clientProvider;
    this.gsonFactoryProvider = gsonFactoryProvider;
    this.adapterFactoryProvider = adapterFactoryProvider;
    this.environmentConfigProvider = environmentConfigProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates the arguments left to right, so the client provider is asked first and the
    // environment config last. A provider that throws stops the ones after it.
    return provideApiUniqueRetrofit(clientProvider.get(), gsonFactoryProvider.get(), adapterFactoryProvider.get(), environmentConfigProvider.get());
  }

  public static RetrofitModule_ProvideApiUniqueRetrofitFactory create(
      Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> gsonFactoryProvider,
      Provider<CallAdapterFactory> adapterFactoryProvider,
      Provider<EnvironmentConfig> environmentConfigProvider) {
    return new RetrofitModule_ProvideApiUniqueRetrofitFactory(clientProvider, gsonFactoryProvider, adapterFactoryProvider, environmentConfigProvider);
  }

  public static RetrofitModule_ProvideApiUniqueRetrofitFactory create(
      Lazy<OkHttpClient> clientProvider, Lazy<GsonConverterFactory> gsonFactoryProvider,
      Lazy<CallAdapterFactory> adapterFactoryProvider,
      Lazy<EnvironmentConfig> environmentConfigProvider) {
    // Neither overload accepts a mix of Lazy and Provider arguments; all four must be of one kind.
    // Each Lazy is wrapped through DoubleCheck.lazy before construction.
    return new RetrofitModule_ProvideApiUniqueRetrofitFactory(DoubleCheck.lazy(clientProvider), DoubleCheck.lazy(gsonFactoryProvider), DoubleCheck.lazy(adapterFactoryProvider), DoubleCheck.lazy(environmentConfigProvider));
  }

  public static Retrofit provideApiUniqueRetrofit(OkHttpClient client, GsonConverterFactory gsonFactory, CallAdapterFactory adapterFactory, EnvironmentConfig environmentConfig) {
    // RetrofitModule.INSTANCE is one static object, so every instance of this factory calls the
    // same module.
    Retrofit retrofit = RetrofitModule.INSTANCE.provideApiUniqueRetrofit(client, gsonFactory, adapterFactory, environmentConfig);
    // A null Retrofit from the module fails here rather than being handed on.
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
