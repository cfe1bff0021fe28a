/*
 * Adapts ApiTemplateModule.provideRetrofit to Dagger's Factory interface, building a Retrofit from
 * an OkHttpClient, a GsonConverterFactory and an RxJava2CallAdapterFactory. The constructor, or
 * create, stores the module and the three providers. get reads them in parameter order and hands
 * the values to the static helper. The helper calls the module and turns a null return into a
 * NullPointerException.
 */
package com.oblera.scm.evrezo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiTemplateModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiTemplateModule module;

  /**
   * The client comes through a Provider so the OkHttpClient binding is resolved only when a
   * Retrofit is requested.
   */
  private final Provider<OkHttpClient> clientProvider;

  /**
   * Gson converter factory passed to the module on each get call.
   */
  private final Provider<GsonConverterFactory> gsonFactoryProvider;

  /**
   * Call adapter factory the module can register so the Retrofit can return RxJava2 types.
   */
  private final Provider<RxJava2CallAdapterFactory> adapterFactoryProvider;

  public ApiTemplateModule_ProvideRetrofitFactory(ApiTemplateModule module,
      Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> gsonFactoryProvider,
      Provider<RxJava2CallAdapterFactory> adapterFactoryProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonFactoryProvider = gsonFactoryProvider;
    this.adapterFactoryProvider = adapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // The order is client, Gson factory, adapter factory. An exception from any provider stops the
    // module from running.
    return provideRetrofit(module, clientProvider.get(), gsonFactoryProvider.get(), adapterFactoryProvider.get());
  }

  public static ApiTemplateModule_ProvideRetrofitFactory create(ApiTemplateModule module,
      Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> gsonFactoryProvider,
      Provider<RxJava2CallAdapterFactory> adapterFactoryProvider) {
    return new ApiTemplateModule_ProvideRetrofitFactory(module, clientProvider, gsonFactoryProvider, adapterFactoryProvider);
  }

  /**
   * Static variant for callers that already hold the three parts; it never returns null, and
   * throws instead.
   */
  public static Retrofit provideRetrofit(ApiTemplateModule instance, OkHttpClient client,
      GsonConverterFactory gsonFactory, RxJava2CallAdapterFactory adapterFactory) {
    return Preconditions.checkNotNull(instance.provideRetrofit(client, gsonFactory, adapterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
