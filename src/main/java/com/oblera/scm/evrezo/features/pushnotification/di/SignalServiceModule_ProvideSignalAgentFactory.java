/*
 * Supplies the SignalAgent binding: each get() pulls a SignalDataSource from its provider and
 * passes it to SignalServiceModule.provideSignalAgent. The static provideSignalAgent serves both
 * this factory and callers that already hold a data source, and it rejects a null module result
 * with NullPointerException.
 */
package com.oblera.scm.evrezo.features.pushnotification.di;

import com.oblera.hungary.signal.data.SignalAgent;
import com.oblera.hungary.signal.data.SignalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignalServiceModule_ProvideSignalAgentFactory implements Factory<SignalAgent> {
  private final SignalServiceModule module;

  private final Provider<SignalDataSource> signalDataSourceProvider;

  public SignalServiceModule_ProvideSignalAgentFactory(SignalServiceModule module,
      Provider<SignalDataSource> signalDataSourceProvider) {
    this.module = module;
    this.signalDataSourceProvider = signalDataSourceProvider;
  }

  @Override
  public SignalAgent get() {
    return provideSignalAgent(module, signalDataSourceProvider.get());
  }

  /**
   * create does the same as the constructor; no provider is read until get() runs.
   */
  public static SignalServiceModule_ProvideSignalAgentFactory create(SignalServiceModule module,
      Provider<SignalDataSource> signalDataSourceProvider) {
    return new SignalServiceModule_ProvideSignalAgentFactory(module, signalDataSourceProvider);
  }

  public static SignalAgent provideSignalAgent(SignalServiceModule instance,
      SignalDataSource signalDataSource) {
    return Preconditions.checkNotNull(instance.provideSignalAgent(signalDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
