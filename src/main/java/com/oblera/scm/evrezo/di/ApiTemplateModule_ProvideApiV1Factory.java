/*
 * Adapts ApiTemplateModule.provideApiV1 to Dagger's Factory interface, returning an ApiTemplate.
 * get reads a Retrofit from its provider and passes it to the static helper. The helper calls the
 * module's provideApiV1 and throws if the result is null. No instance is held between calls.
 */
package com.oblera.scm.evrezo.di;

import com.oblera.scm.evrezo.api.ApiTemplate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiTemplateModule_ProvideApiV1Factory implements Factory<ApiTemplate> {
  private final ApiTemplateModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiTemplateModule_ProvideApiV1Factory(ApiTemplateModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiTemplate get() {
    // Each call resolves the Retrofit again and asks the module for a new ApiTemplate.
    return provideApiV1(module, retrofitProvider.get());
  }

  public static ApiTemplateModule_ProvideApiV1Factory create(ApiTemplateModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiTemplateModule_ProvideApiV1Factory(module, retrofitProvider);
  }

  /**
   * The method is named provideApiV1 but returns ApiTemplate, because it mirrors the module
   * method's name and return type.
   */
  public static ApiTemplate provideApiV1(ApiTemplateModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiV1(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
