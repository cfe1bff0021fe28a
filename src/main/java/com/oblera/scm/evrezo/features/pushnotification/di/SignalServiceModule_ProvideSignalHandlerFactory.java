/*
 * Supplies the SignalHandler binding from a SignalAgent, the same type the SignalAgent factory in
 * this package produces. get() draws an agent from its provider and routes it through the static
 * provideSignalHandler, which calls the module and rejects a null result with
 * NullPointerException.
 */
package com.oblera.scm.evrezo.features.pushnotification.di;

import com.oblera.hungary.signal.SignalHandler;
import com.oblera.hungary.signal.data.SignalAgent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignalServiceModule_ProvideSignalHandlerFactory implements Factory<SignalHandler> {
  private final SignalServiceModule module;

  private final Provider<SignalAgent> signalAgentProvider;

  public SignalServiceModule_ProvideSignalHandlerFactory(SignalServiceModule module,
      Provider<SignalAgent> signalAgentProvider) {
    this.module = module;
    this.signalAgentProvider = signalAgentProvider;
  }

  @Override
  public SignalHandler get() {
    // A new agent lookup happens on each call; the module and the provider are fixed at
    // construction.
    return provideSignalHandler(module, signalAgentProvider.get());
  }

  public static SignalServiceModule_ProvideSignalHandlerFactory create(SignalServiceModule module,
      Provider<SignalAgent> signalAgentProvider) {
    return new SignalServiceModule_ProvideSignalHandlerFactory(module, signalAgentProvider);
  }

  public static SignalHandler provideSignalHandler(SignalServiceModule instance,
      SignalAgent signalAgent) {
    return Preconditions.checkNotNull(instance.provideSignalHandler(signalAgent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
