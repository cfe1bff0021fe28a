/*
 * Sets a SignalMessagingService's signalHandler field from a Provider: injectMembers fetches a
 * value on each call and hands it to the static injectSignalHandler, which DaggerSignalComponent
 * also calls directly with its cached handler.
 */
package com.oblera.hungary.signal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignalMessagingService_MembersInjector implements MembersInjector<SignalMessagingService> {

  private final Provider<SignalHandler> signalHandlerProvider;

  public SignalMessagingService_MembersInjector(Provider<SignalHandler> signalHandlerProvider) {
    this.signalHandlerProvider = signalHandlerProvider;
  }


  @Override
  public void injectMembers(SignalMessagingService instance) {
    injectSignalHandler(instance, signalHandlerProvider.get());
  }

  public static void injectSignalHandler(SignalMessagingService instance,
      SignalHandler signalHandler) {
    instance.signalHandler = signalHandler;
  }
  
}
