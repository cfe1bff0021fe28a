/*
 * Adapts MyAdsModule.provideRetrofit to a Dagger Factory. Each get resolves an OkHttpClient and
 * then a Gson from their providers and passes both to the module. Nothing here caches the result,
 * so every get calls the module again unless the factory is wrapped, as DaggerMyAdsComponent does
 * with DoubleCheck.
 */
package com.oblera.scm.evrezo.myads.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class MyAdsModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final MyAdsModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public MyAdsModule_ProvideRetrofitFactory(MyAdsModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, okHttpClientProvider.get(), gsonProvider.get());
  }

  public static MyAdsModule_ProvideRetrofitFactory create(MyAdsModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new MyAdsModule_ProvideRetrofitFactory(module, okHttpClientProvider, gsonProvider);
  }

  /**
   * A null from the module becomes a NullPointerException carrying the message below instead of a
   * null Retrofit.
   */
  public static Retrofit provideRetrofit(MyAdsModule instance, OkHttpClient okHttpClient, Gson gson) {
    return Preconditions.checkNotNull(instance.provideRetrofit(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
