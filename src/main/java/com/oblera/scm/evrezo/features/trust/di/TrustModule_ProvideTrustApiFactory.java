/*
 * Turns a Retrofit instance from its provider into the TrustApi by calling TrustModule's
 * provideTrustApi, consuming the type the Retrofit factory produces.
 */
package com.oblera.scm.evrezo.features.trust.di;

import com.oblera.scm.evrezo.api.TrustApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TrustModule_ProvideTrustApiFactory implements Factory<TrustApi> {
  private final TrustModule module;

  private final Provider<Retrofit> retrofitProvider;

  public TrustModule_ProvideTrustApiFactory(
      TrustModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

    @Override
  public TrustApi get() {
    return provideTrustApi(module, retrofitProvider.get());
  }

  public static TrustApi provideTrustApi(TrustModule instance, Retrofit retrofit) {
      // A null from the module throws NullPointerException.
      return Preconditions.checkNotNull(
          instance.provideTrustApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
