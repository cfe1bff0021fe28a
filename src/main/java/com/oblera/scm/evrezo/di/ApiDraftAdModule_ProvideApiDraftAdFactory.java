/*
 * Adapts ApiDraftAdModule.provideApiDraftAd to Dagger's Factory interface. get asks the Retrofit
 * provider for an instance and passes it to the static helper. The helper calls the module and
 * throws on a null result. The Retrofit instance comes from whichever binding the component
 * connects to retrofitProvider.
 */
package com.oblera.scm.evrezo.di;

import com.oblera.scm.evrezo.api.ApiDraftAd;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiDraftAdModule_ProvideApiDraftAdFactory implements Factory<ApiDraftAd> {
  private final ApiDraftAdModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiDraftAdModule_ProvideApiDraftAdFactory(ApiDraftAdModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiDraftAd get() {
    // The Retrofit is requested again on every call, so each ApiDraftAd is built from whatever the
    // Retrofit binding returns at that moment.
    return provideApiDraftAd(module, retrofitProvider.get());
  }

  public static ApiDraftAdModule_ProvideApiDraftAdFactory create(ApiDraftAdModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiDraftAdModule_ProvideApiDraftAdFactory(module, retrofitProvider);
  }

  /**
   * Static entry point for callers that already hold a Retrofit; the module decides how the
   * ApiDraftAd is derived from it.
   */
  public static ApiDraftAd provideApiDraftAd(ApiDraftAdModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiDraftAd(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
