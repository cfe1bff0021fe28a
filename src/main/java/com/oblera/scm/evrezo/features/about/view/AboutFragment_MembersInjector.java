/*
 * Sets the presenter field of an AboutFragment. injectMembers() takes a presenter from the stored
 * provider on each call. DaggerAboutScreenComponent also calls the static injectPresenter directly
 * with a presenter it builds itself.
 */
package com.oblera.scm.evrezo.features.about.view;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<AboutScreenPresenter> presenterProvider;

  public AboutFragment_MembersInjector(Provider<AboutScreenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AboutFragment instance, AboutScreenPresenter presenter) {
    instance.presenter = presenter;
  }
}
