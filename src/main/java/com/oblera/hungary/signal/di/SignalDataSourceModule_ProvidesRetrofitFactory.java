/*
 * Builds a Retrofit instance by handing the OkHttpClient from the injected provider to the
 * module's providesRetrofit. get obtains the client first, then the static helper calls the module
 * and throws through Preconditions.checkNotNull on a null result.
 */
package com.oblera.hungary.signal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class SignalDataSourceModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final SignalDataSourceModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public SignalDataSourceModule_ProvidesRetrofitFactory(SignalDataSourceModule module, Provider<OkHttpClient> okHttpClientProvider) {

    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Because the component passes a DoubleCheck client provider, every Retrofit built here shares
    // one OkHttpClient.
    return providesRetrofit(module, okHttpClientProvider.get());
  }

  public static SignalDataSourceModule_ProvidesRetrofitFactory create(SignalDataSourceModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new SignalDataSourceModule_ProvidesRetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit providesRetrofit(SignalDataSourceModule module, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(module.providesRetrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
