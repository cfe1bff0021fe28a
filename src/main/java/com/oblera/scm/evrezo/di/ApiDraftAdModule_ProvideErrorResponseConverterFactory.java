/*
 * Adapts ApiDraftAdModule.provideErrorResponseConverter to Dagger's Factory interface, producing a
 * DraftAdErrorResponseConverter from a Retrofit. get obtains the Retrofit and passes it, with the
 * module, to the static helper. The helper calls the module and fails with a NullPointerException
 * if the module returns null. It uses the same Retrofit dependency as the ApiDraftAd factory, so
 * both can be built from the same Retrofit binding.
 */
package com.oblera.scm.evrezo.di;

import com.oblera.scm.evrezo.features.draftad.network.DraftAdErrorResponseConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiDraftAdModule_ProvideErrorResponseConverterFactory implements Factory<DraftAdErrorResponseConverter> {
  private final ApiDraftAdModule module;

  /**
   * Kept as a Provider, not a Retrofit, so the Retrofit binding is only resolved when a converter
   * is actually requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiDraftAdModule_ProvideErrorResponseConverterFactory(ApiDraftAdModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DraftAdErrorResponseConverter get() {
    // Builds a new converter on each call; nothing is cached between calls.
    return provideErrorResponseConverter(module, retrofitProvider.get());
  }

  public static ApiDraftAdModule_ProvideErrorResponseConverterFactory create(
      ApiDraftAdModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiDraftAdModule_ProvideErrorResponseConverterFactory(module, retrofitProvider);
  }

  /**
   * Callers that already hold a Retrofit can use this directly and skip the provider.
   */
  public static DraftAdErrorResponseConverter provideErrorResponseConverter(
      ApiDraftAdModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideErrorResponseConverter(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
