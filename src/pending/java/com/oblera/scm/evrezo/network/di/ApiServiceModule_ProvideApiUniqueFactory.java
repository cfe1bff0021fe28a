/*
 * Supplies an ApiUnique made by ApiServiceModule from a Retrofit taken from another provider. Each
 * get() asks the Retrofit provider again and then calls the module, so this class caches nothing.
 * Any reuse depends on the providers passed to create.
 */
package com.oblera.scm.evrezo.network.di;

import retrofit2.Retrofit;

import com.oblera.shared.events.schema.objects.Provider;

import lazy.Lazy;

import com.oblera.scm.evrezo.network.api.ApiUnique;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;

public final class ApiServiceModule_ProvideApiUniqueFactory implements Provider<ApiUnique> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_ProvideApiUniqueFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiUnique get() {
    // The Retrofit is fetched on every call, not once at construction.
    return provideApiUnique(module, retrofitProvider.get());
  }

  public static ApiServiceModule_ProvideApiUniqueFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceModule_ProvideApiUniqueFactory(module, retrofitProvider);
  }

  public static ApiServiceModule_ProvideApiUniqueFactory create(ApiServiceModule module,
      Lazy<Retrofit> retrofitProvider) {
    // The Lazy argument goes through DoubleCheck.lazy so that it fits the Provider field the
    // constructor expects.
    return new ApiServiceModule_ProvideApiUniqueFactory(module, DoubleCheck.lazy(retrofitProvider));
  }

  public static ApiUnique provideApiUnique(ApiServiceModule instance, Retrofit retrofit) {
    ApiUnique apiUnique = instance.provideApiUnique(retrofit);
    // A null from the module fails here instead of reaching the caller.
    Preconditions.checkNotNullFromProvides(apiUnique);
    return apiUnique;
  }
}
