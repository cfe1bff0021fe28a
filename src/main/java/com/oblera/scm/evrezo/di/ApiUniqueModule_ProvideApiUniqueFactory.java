/*
 * Adapts ApiUniqueModule.provideApiUnique to Dagger's Factory interface, producing an ApiUnique
 * from a Retrofit. get obtains the Retrofit from the provider and passes it, with the module, to
 * the static helper. The helper calls the module and rejects null. Each get call yields a new
 * result from the module.
 */
package com.oblera.scm.evrezo.di;

import com.oblera.scm.evrezo.api.ApiUnique;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiUniqueModule_ProvideApiUniqueFactory implements Factory<ApiUnique> {
  private final ApiUniqueModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiUniqueModule_ProvideApiUniqueFactory(ApiUniqueModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiUnique get() {
    // The Retrofit is fetched on every call, not stored, so this factory keeps no state beyond its
    // constructor arguments.
    return provideApiUnique(module, retrofitProvider.get());
  }

  public static ApiUniqueModule_ProvideApiUniqueFactory create(ApiUniqueModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiUniqueModule_ProvideApiUniqueFactory(module, retrofitProvider);
  }

  /**
   * Direct entry point when a Retrofit is already at hand; a null from the module throws a
   * NullPointerException.
   */
  public static ApiUnique provideApiUnique(ApiUniqueModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiUnique(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
