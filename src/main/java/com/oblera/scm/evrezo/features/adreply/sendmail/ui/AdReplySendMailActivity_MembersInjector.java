/*
 * Sets the presenter field of an AdReplySendMailActivity, either from a Provider through
 * injectMembers or directly through the static injectPresenter.
 */
package com.oblera.scm.evrezo.features.adreply.sendmail.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdReplySendMailActivity_MembersInjector implements MembersInjector<AdReplySendMailActivity> {
  private final Provider<AdReplySendMailPresenter> presenterProvider;

  public AdReplySendMailActivity_MembersInjector(
      Provider<AdReplySendMailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AdReplySendMailActivity instance) {
    // Takes a fresh value from the provider on each injection; whether that value is shared
    // depends on the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AdReplySendMailActivity instance,
      AdReplySendMailPresenter presenter) {
    // Assigns the package-visible field directly, which is why this class sits in the activity's
    // package.
    instance.presenter = presenter;
  }
}
