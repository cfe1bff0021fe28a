/*
 * Supplies the GsonConverterFactory binding. It takes the Gson from its provider on each get() and
 * passes it to the module, which wraps it for Retrofit. A null result is rejected.
 */
package com.oblera.scm.evrezo.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideGsonConverterFactoryFactory
    implements Factory<GsonConverterFactory> {
  private final NetworkModule module;

  /**
   * Resolved lazily inside get(), so the Gson is fetched only when a converter factory is actually
   * requested.
   */
  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideGsonConverterFactoryFactory(NetworkModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverterFactory get() {
    // Each call builds a converter around whatever Gson the provider returns at that moment.
    return provideGsonConverterFactory(module, gsonProvider.get());
  }

  public static NetworkModule_ProvideGsonConverterFactoryFactory create(
      NetworkModule module, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideGsonConverterFactoryFactory(module, gsonProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static GsonConverterFactory provideGsonConverterFactory(NetworkModule instance, Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideGsonConverterFactory(gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
