/*
 * Adapts ApiV2Module.provideApiV2 to Dagger's Factory interface. get obtains a Retrofit from its
 * provider and passes it to the static helper. The helper calls the module and throws if the
 * result is null. The factory holds no result between calls.
 */
package com.oblera.scm.evrezo.di;

import com.oblera.scm.evrezo.api.ApiV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiV2Module_ProvideApiV2Factory implements Factory<ApiV2> {
  private final ApiV2Module module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiV2Module_ProvideApiV2Factory(ApiV2Module module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiV2 get() {
    // Resolves the Retrofit anew on every call before asking the module for an ApiV2.
    return provideApiV2(module, retrofitProvider.get());
  }

  public static ApiV2Module_ProvideApiV2Factory create(ApiV2Module module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiV2Module_ProvideApiV2Factory(module, retrofitProvider);
  }

  /**
   * Usable without the provider when a Retrofit is already available; a null from the module
   * becomes a NullPointerException.
   */
  public static ApiV2 provideApiV2(ApiV2Module instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiV2(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
