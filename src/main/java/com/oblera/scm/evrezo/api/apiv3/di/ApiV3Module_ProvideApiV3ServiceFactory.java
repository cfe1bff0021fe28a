/*
 * Adapts ApiV3Module.provideApiV3Service to Dagger's Factory interface. Each get() pulls a
 * Retrofit from the provider and asks the module to create the service. The static helper rejects
 * a null result by throwing NullPointerException with the given message.
 */
package com.oblera.scm.evrezo.api.apiv3.di;

import com.oblera.scm.evrezo.api.apiv3.data.ApiV3Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiV3Module_ProvideApiV3ServiceFactory implements Factory<ApiV3Service> {
  private final ApiV3Module module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiV3Module_ProvideApiV3ServiceFactory(
      ApiV3Module module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiV3Service get() {
    // Nothing is cached here, so each call makes a new retrofit.create proxy unless the caller
    // wraps this factory in a caching provider.
    return provideApiV3Service(module, retrofitProvider.get());
  }

  public static ApiV3Module_ProvideApiV3ServiceFactory create(
      ApiV3Module module, Provider<Retrofit> retrofitProvider) {
    return new ApiV3Module_ProvideApiV3ServiceFactory(module, retrofitProvider);
  }

  public static ApiV3Service provideApiV3Service(ApiV3Module instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApiV3Service(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
