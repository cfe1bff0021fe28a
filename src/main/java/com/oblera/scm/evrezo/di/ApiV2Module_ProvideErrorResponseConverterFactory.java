/*
 * Adapts ApiV2Module.provideErrorResponseConverter to Dagger's Factory interface, returning an
 * ErrorResponseConverter. get reads a Retrofit from the provider and hands it to the static
 * helper. The helper calls the module and rejects null. It uses the same Retrofit dependency as
 * the ApiV2 factory, so both can be built from the same Retrofit binding.
 */
package com.oblera.scm.evrezo.di;

import com.oblera.scm.evrezo.utils.ErrorResponseConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiV2Module_ProvideErrorResponseConverterFactory implements Factory<ErrorResponseConverter> {
  private final ApiV2Module module;

  /**
   * Held as a Provider so the Retrofit binding is resolved only when a converter is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiV2Module_ProvideErrorResponseConverterFactory(ApiV2Module module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ErrorResponseConverter get() {
    // A new converter is requested from the module on each call; this class does no caching.
    return provideErrorResponseConverter(module, retrofitProvider.get());
  }

  public static ApiV2Module_ProvideErrorResponseConverterFactory create(ApiV2Module module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiV2Module_ProvideErrorResponseConverterFactory(module, retrofitProvider);
  }

  /**
   * Direct static path for callers that already have a Retrofit; the null check matches get.
   */
  public static ErrorResponseConverter provideErrorResponseConverter(ApiV2Module instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideErrorResponseConverter(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
