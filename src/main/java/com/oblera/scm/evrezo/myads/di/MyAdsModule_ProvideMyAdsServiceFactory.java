/*
 * Adapts MyAdsModule.provideMyAdsService to a Dagger Factory. Each get pulls a Retrofit from the
 * provider and asks the module for a service. Caching is left to the caller; DaggerMyAdsComponent
 * wraps this factory in DoubleCheck.
 */
package com.oblera.scm.evrezo.myads.di;

import com.oblera.scm.evrezo.myads.data.MyAdService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyAdsModule_ProvideMyAdsServiceFactory implements Factory<MyAdService> {
  private final MyAdsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MyAdsModule_ProvideMyAdsServiceFactory(MyAdsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MyAdService get() {
    return provideMyAdsService(module, retrofitProvider.get());
  }

  public static MyAdsModule_ProvideMyAdsServiceFactory create(MyAdsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MyAdsModule_ProvideMyAdsServiceFactory(module, retrofitProvider);
  }

  /**
   * Throws a NullPointerException with the given message when the module returns null, so a null
   * service never reaches injected code.
   */
  public static MyAdService provideMyAdsService(MyAdsModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideMyAdsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
