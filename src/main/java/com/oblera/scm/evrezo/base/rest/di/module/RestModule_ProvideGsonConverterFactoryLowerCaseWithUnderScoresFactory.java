/*
 * Builds the lower-case-with-underscores GsonConverterFactory from a Gson provider; get() resolves
 * the Gson first and passes it to the module method, so this converter and both services using it
 * share the one lower-case Gson.
 */
package com.oblera.scm.evrezo.base.rest.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class RestModule_ProvideGsonConverterFactoryLowerCaseWithUnderScoresFactory implements Factory<GsonConverterFactory> {
  private final RestModule module;

  private final Provider<Gson> gsonProvider;

  public RestModule_ProvideGsonConverterFactoryLowerCaseWithUnderScoresFactory(RestModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverterFactory get() {
    return provideGsonConverterFactoryLowerCaseWithUnderScores(module, gsonProvider.get());
  }

  public static RestModule_ProvideGsonConverterFactoryLowerCaseWithUnderScoresFactory create(RestModule module, Provider<Gson> gsonProvider) {
    return new RestModule_ProvideGsonConverterFactoryLowerCaseWithUnderScoresFactory(module, gsonProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null, so a missing
   * converter fails before either Retrofit instance is built.
   */
  public static GsonConverterFactory provideGsonConverterFactoryLowerCaseWithUnderScores(RestModule module, Gson gson) {
    return Preconditions.checkNotNull(
        module.provideGsonConverterFactoryLowerCaseWithUnderScores(gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
