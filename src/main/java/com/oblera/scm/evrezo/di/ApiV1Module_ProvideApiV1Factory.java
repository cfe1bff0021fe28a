/*
 * Adapts ApiV1Module.provideApiV1 to Dagger's Factory interface. get reads a Retrofit and passes
 * it to the static helper. The helper calls the module and throws on a null return. Nothing is
 * remembered between calls, so each get yields whatever the module produces for that Retrofit.
 */
package com.oblera.scm.evrezo.di;

import com.oblera.scm.evrezo.api.ApiV1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiV1Module_ProvideApiV1Factory implements Factory<ApiV1> {
  private final ApiV1Module module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiV1Module_ProvideApiV1Factory(ApiV1Module module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiV1 get() {
    // The Retrofit is resolved on each call, so the Retrofit binding's scope decides whether ApiV1
    // instances share one Retrofit.
    return provideApiV1(module, retrofitProvider.get());
  }

  public static ApiV1Module_ProvideApiV1Factory create(ApiV1Module module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiV1Module_ProvideApiV1Factory(module, retrofitProvider);
  }

  /**
   * Lets callers with a Retrofit skip the provider; a null from the module raises a
   * NullPointerException.
   */
  public static ApiV1 provideApiV1(ApiV1Module instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiV1(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
