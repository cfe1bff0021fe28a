/*
 * Creates an AndroidNotificationDisplayer through its constructor, with no module method and no
 * null check, from an Android Context and a SignalHandler. Each get() reads both providers and
 * returns a new displayer.
 */
package com.oblera.scm.evrezo.features.pushnotification.signal;

import android.content.Context;

import com.oblera.hungary.signal.SignalHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidNotificationDisplayer_Factory implements Factory<AndroidNotificationDisplayer> {
  private final Provider<Context> contextProvider;

  private final Provider<SignalHandler> signalHandlerProvider;

  public AndroidNotificationDisplayer_Factory(Provider<Context> contextProvider,
      Provider<SignalHandler> signalHandlerProvider) {
    this.contextProvider = contextProvider;
    this.signalHandlerProvider = signalHandlerProvider;
  }

  @Override
  public AndroidNotificationDisplayer get() {
    // Java evaluates arguments left to right, so the Context is read before the handler; the
    // argument order must match the displayer's constructor.
    return new AndroidNotificationDisplayer(contextProvider.get(), signalHandlerProvider.get());
  }

  public static AndroidNotificationDisplayer_Factory create(Provider<Context> contextProvider,
      Provider<SignalHandler> signalHandlerProvider) {
    return new AndroidNotificationDisplayer_Factory(contextProvider, signalHandlerProvider);
  }
}
