/*
 * Wraps the module's provideRetrofit in a Factory that holds the module and three providers: one
 * for the HTTP client, one for the Gson converter and one for the RxJava adapter. get asks each
 * provider once per call and hands the values to the static provideRetrofit. The component also
 * calls that static method directly, passing values it has already null-checked.
 */
package com.oblera.scm.evrezo.features.phonevalidation.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class PhoneValidationModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final PhoneValidationModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<RxJava2CallAdapterFactory> adapterFactoryProvider;

  public PhoneValidationModule_ProvideRetrofitFactory(PhoneValidationModule module,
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
    // The providers are read in argument order: the client first, then the converter, then the
    // adapter.
    return provideRetrofit(module, clientProvider.get(), gsonConverterFactoryProvider.get(), adapterFactoryProvider.get());
  }

  public static Retrofit provideRetrofit(PhoneValidationModule instance, OkHttpClient okHttpClient,
      GsonConverterFactory gsonConverterFactory,
      RxJava2CallAdapterFactory rxJavaAdapterFactory) {
    // The module's result is null-checked here, so a null Retrofit fails at once with
    // NullPointerException rather than later, when create is called on it.
    return Preconditions.checkNotNull(instance.provideRetrofit(okHttpClient, gsonConverterFactory, rxJavaAdapterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
