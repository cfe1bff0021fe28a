/*
 * Sets the configValues and presenter fields of an AccountFragment. injectMembers() takes one
 * value from each stored provider per call and assigns config values before the presenter.
 * DaggerAccountComponent uses the static setters in the same order with values it has resolved
 * itself, without going through providers.
 */
package com.oblera.scm.evrezo.features.account.view;

import com.oblera.scm.evrezo.config.ConfigValues;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<ConfigValues> configValuesProvider;

  private final Provider<AccountPresenter> presenterProvider;

  public AccountFragment_MembersInjector(Provider<ConfigValues> configValuesProvider,
      Provider<AccountPresenter> presenterProvider) {
    this.configValuesProvider = configValuesProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    injectConfigValues(instance, configValuesProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectConfigValues(AccountFragment instance, ConfigValues configValues) {
    instance.configValues = configValues;
  }

  public static void injectPresenter(AccountFragment instance, AccountPresenter presenter) {
    instance.presenter = presenter;
  }
}
