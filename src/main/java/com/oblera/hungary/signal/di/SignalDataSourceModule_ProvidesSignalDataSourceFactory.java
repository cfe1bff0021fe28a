/*
 * Turns the module's providesSignalDataSource into a Factory: get takes a Retrofit from the
 * injected provider and passes it to the static helper, which calls the module and throws through
 * Preconditions.checkNotNull if it returns null. DaggerSignalComponent caches the result and feeds
 * it to SignalAgent_Factory.
 */
package com.oblera.hungary.signal.di;

import com.oblera.hungary.signal.data.SignalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SignalDataSourceModule_ProvidesSignalDataSourceFactory implements Factory<SignalDataSource> {
  private final SignalDataSourceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SignalDataSourceModule_ProvidesSignalDataSourceFactory(SignalDataSourceModule module, Provider<Retrofit> retrofitProvider) {

    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SignalDataSource get() {
    // Fetching Retrofit here pulls the whole chain of client and interceptor on first use, each
    // cached by its DoubleCheck wrapper.
    return providesSignalDataSource(module, retrofitProvider.get());
  }

  public static SignalDataSourceModule_ProvidesSignalDataSourceFactory create(SignalDataSourceModule module, Provider<Retrofit> retrofitProvider) {
    return new SignalDataSourceModule_ProvidesSignalDataSourceFactory(module, retrofitProvider);
  }

  public static SignalDataSource providesSignalDataSource(SignalDataSourceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.providesSignalDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
