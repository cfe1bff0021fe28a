/*
 * Sets LoginFragment's presenter field by direct assignment, taking a value from the provider on
 * each injectMembers call.
 */
package com.oblera.scm.evrezo.account.login.view;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginPresenter> presenterProvider;

  public LoginFragment_MembersInjector(Provider<LoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field without a provider; the field must be visible within this package.
   */
  public static void injectPresenter(LoginFragment instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
