/*
 * Supplies a Retrofit instance to the dependency graph by pulling an OkHttpClient, a Gson
 * converter factory and an RxJava2 call adapter factory from their providers and handing them to
 * ApiV2Module.provideRetrofit. The providers are read only inside get(), so nothing is resolved
 * when the factory is built. A null result from the module becomes an exception instead of being
 * injected.
 */
package com.oblera.scm.evrezo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiV2Module_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiV2Module module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> gsonFactoryProvider;

  private final Provider<RxJava2CallAdapterFactory> adapterFactoryProvider;

  public ApiV2Module_ProvideRetrofitFactory(ApiV2Module module,
      Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> gsonFactoryProvider,
      Provider<RxJava2CallAdapterFactory> adapterFactoryProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonFactoryProvider = gsonFactoryProvider;
    this.adapterFactoryProvider = adapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Each call reads all three providers in argument order (client, converter, adapter) and asks
    // the module again; this class keeps no instance, so any reuse depends on the providers passed
    // in.
    return provideRetrofit(module, clientProvider.get(), gsonFactoryProvider.get(), adapterFactoryProvider.get());
  }

  public static ApiV2Module_ProvideRetrofitFactory create(ApiV2Module module,
      Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> gsonFactoryProvider,
      Provider<RxJava2CallAdapterFactory> adapterFactoryProvider) {
    return new ApiV2Module_ProvideRetrofitFactory(module, clientProvider, gsonFactoryProvider, adapterFactoryProvider);
  }

  public static Retrofit provideRetrofit(ApiV2Module module, OkHttpClient client,
      GsonConverterFactory gsonFactory, RxJava2CallAdapterFactory adapterFactory) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module method returns null.
    return Preconditions.checkNotNull(module.provideRetrofit(client, gsonFactory, adapterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
