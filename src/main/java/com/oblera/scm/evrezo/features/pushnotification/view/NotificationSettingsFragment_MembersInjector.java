/*
 * Writes a NotificationSettingsPresenter into a NotificationSettingsFragment's presenter field.
 * injectMembers reads the provider once per call and hands off to the static injectPresenter,
 * which assigns the field directly, so that field must stay visible to this package.
 */
package com.oblera.scm.evrezo.features.pushnotification.view;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
  private final Provider<NotificationSettingsPresenter> presenterProvider;

  public NotificationSettingsFragment_MembersInjector(
      Provider<NotificationSettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NotificationSettingsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NotificationSettingsFragment instance,
      NotificationSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
