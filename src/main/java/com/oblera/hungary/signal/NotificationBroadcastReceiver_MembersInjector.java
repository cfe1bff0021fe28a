/*
 * Sets a NotificationBroadcastReceiver's signalHandler field from a Provider: injectMembers
 * fetches a value on each call and passes it to the static injectSignalHandler, which
 * DaggerSignalComponent also calls directly with its own cached handler.
 */
package com.oblera.hungary.signal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationBroadcastReceiver_MembersInjector implements MembersInjector<NotificationBroadcastReceiver> {

  private final Provider<SignalHandler> signalHandlerProvider;

  public NotificationBroadcastReceiver_MembersInjector(Provider<SignalHandler> signalHandlerProvider) {
    this.signalHandlerProvider = signalHandlerProvider;
  }


  @Override
  public void injectMembers(NotificationBroadcastReceiver instance) {
    injectSignalHandler(instance, signalHandlerProvider.get());
  }

  public static void injectSignalHandler(NotificationBroadcastReceiver instance,
      SignalHandler signalHandler) {
    instance.signalHandler = signalHandler;
  }
  
}
