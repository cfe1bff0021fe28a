/*
 * Supplies the NotificationReceiver binding by calling
 * SignalServiceModule.provideNotificationReceiver with an AndroidNotificationDisplayer taken from
 * a Provider. Both get() and the static helper end in the same null check, so a module that
 * returns null raises NullPointerException at lookup instead of passing null on.
 */
package com.oblera.scm.evrezo.features.pushnotification.di;

import com.oblera.hungary.signal.NotificationReceiver;
import com.oblera.scm.evrezo.features.pushnotification.signal.AndroidNotificationDisplayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignalServiceModule_ProvideNotificationReceiverFactory implements Factory<NotificationReceiver> {
  private final SignalServiceModule module;

  private final Provider<AndroidNotificationDisplayer> notificationDisplayerProvider;

  public SignalServiceModule_ProvideNotificationReceiverFactory(SignalServiceModule module,
      Provider<AndroidNotificationDisplayer> notificationDisplayerProvider) {
    this.module = module;
    this.notificationDisplayerProvider = notificationDisplayerProvider;
  }

  @Override
  public NotificationReceiver get() {
    // The displayer provider is read on every call, so whether receivers share one displayer
    // depends only on how that provider is scoped.
    return provideNotificationReceiver(module, notificationDisplayerProvider.get());
  }

  public static SignalServiceModule_ProvideNotificationReceiverFactory create(
      SignalServiceModule module,
      Provider<AndroidNotificationDisplayer> notificationDisplayerProvider) {
    return new SignalServiceModule_ProvideNotificationReceiverFactory(module, notificationDisplayerProvider);
  }

  public static NotificationReceiver provideNotificationReceiver(SignalServiceModule instance,
      AndroidNotificationDisplayer notificationDisplayer) {
    return Preconditions.checkNotNull(instance.provideNotificationReceiver(notificationDisplayer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
