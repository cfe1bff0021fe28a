/*
 * Builds a SignalHandler by passing the SignalAgent taken from the Provider to its constructor;
 * get constructs a new handler on every call, so DaggerSignalComponent wraps this factory in
 * DoubleCheck to share one instance.
 */
package com.oblera.hungary.signal;

import com.oblera.hungary.signal.data.SignalAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignalHandler_Factory implements Factory<SignalHandler> {

  private final Provider<SignalAgent> signalAgentProvider;

  public SignalHandler_Factory(Provider<SignalAgent> signalAgentProvider) {
    this.signalAgentProvider = signalAgentProvider;
  }


  @Override
  public SignalHandler get() {
    return new SignalHandler(signalAgentProvider.get());
  }
    public static SignalHandler_Factory create(Provider<SignalAgent> signalAgentProvider) {
    return new SignalHandler_Factory(signalAgentProvider);
  }
  
}
