/*
 * Adapts ApiV3Module.provideRetrofit to Dagger's Factory interface. It keeps providers for the
 * OkHttpClient and the Gson, resolves both on each get(), and passes them to the module. The
 * static helper throws NullPointerException if the module returns null.
 */
package com.oblera.scm.evrezo.api.apiv3.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiV3Module_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiV3Module module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public ApiV3Module_ProvideRetrofitFactory(
      ApiV3Module module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // The client provider is resolved before the Gson provider, so an exception in the first means
    // the second is never called.
    return provideRetrofit(module, okHttpClientProvider.get(), gsonProvider.get());
  }

  public static ApiV3Module_ProvideRetrofitFactory create(
      ApiV3Module module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new ApiV3Module_ProvideRetrofitFactory(module, okHttpClientProvider, gsonProvider);
  }

  /**
   * Callers that already hold a client and a Gson can use this helper directly without going
   * through the providers.
   */
  public static Retrofit provideRetrofit(ApiV3Module instance, OkHttpClient client, Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(client, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
