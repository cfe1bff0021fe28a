/*
 * Produces the Retrofit instance from TrustModule by combining an OkHttpClient, a Gson converter
 * factory and an RxJava2 call adapter factory taken from three providers. Each get call queries
 * all three providers and the module again, so any reuse of instances depends on those providers.
 */
package com.oblera.scm.evrezo.features.trust.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class TrustModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final TrustModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<RxJava2CallAdapterFactory> adapterFactoryProvider;

  public TrustModule_ProvideRetrofitFactory(
      TrustModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> adapterFactoryProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.adapterFactoryProvider = adapterFactoryProvider;
  }

    @Override
  public Retrofit get() {
    // Providers are queried in argument order: client, then converter factory, then call adapter
    // factory.
    return provideRetrofit(
        module, clientProvider.get(), gsonConverterFactoryProvider.get(), adapterFactoryProvider.get());
  }

  public static Retrofit provideRetrofit(
          TrustModule instance,
          OkHttpClient client,
          GsonConverterFactory gsonConverterFactory,
          RxJava2CallAdapterFactory adapterFactory) {
      // A null Retrofit from the module raises NullPointerException.
      return Preconditions.checkNotNull(
          instance.provideRetrofit(client, gsonConverterFactory, adapterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
