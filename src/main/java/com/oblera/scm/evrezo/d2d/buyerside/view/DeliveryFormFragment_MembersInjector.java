/*
 * Fills three DeliveryFormFragment fields (presenter, configValues and accountProvider) from the
 * providers given to the constructor or to create(). injectMembers calls get() once on each
 * provider and passes each result to a static inject method, which assigns the fragment field
 * directly. The static methods can also be called on their own.
 */
package com.oblera.scm.evrezo.d2d.buyerside.view;

import com.oblera.scm.evrezo.config.ConfigValues;
import app.account4.AccountProvider;

import dagger.MembersInjector;

public final class DeliveryFormFragment_MembersInjector implements MembersInjector<DeliveryFormFragment> {
  private final javax.inject.Provider<DeliveryFormPresenter> presenterProvider;

  private final javax.inject.Provider<ConfigValues> configValuesProvider;

  /**
   * This is a provider of AccountProvider, while the fragment field of the same name receives the
   * AccountProvider itself.
   */
  private final javax.inject.Provider<AccountProvider> accountProvider;

  public DeliveryFormFragment_MembersInjector(
      javax.inject.Provider<DeliveryFormPresenter> presenterProvider,
      javax.inject.Provider<ConfigValues> configValuesProvider,
      javax.inject.Provider<AccountProvider> accountProvider) {
    this.presenterProvider = presenterProvider;
    this.configValuesProvider = configValuesProvider;
    this.accountProvider = accountProvider;
  }

  public static MembersInjector<DeliveryFormFragment> create(
      javax.inject.Provider<DeliveryFormPresenter> presenterProvider,
      javax.inject.Provider<ConfigValues> configValuesProvider,
      javax.inject.Provider<AccountProvider> accountProvider) {
    return new DeliveryFormFragment_MembersInjector(presenterProvider, configValuesProvider, accountProvider);
  }

  public static void injectPresenter(DeliveryFormFragment instance,
      DeliveryFormPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectConfigValues(DeliveryFormFragment instance,
      ConfigValues configValues) {
    instance.configValues = configValues;
  }

  public static void injectAccountProvider(DeliveryFormFragment instance,
      AccountProvider accountProvider) {
    instance.accountProvider = accountProvider;
  }

  /**
   * Fields are set in the order presenter, configValues, accountProvider. If the second provider
   * throws, presenter stays assigned and the other two stay unset.
   */
  @Override
  public void injectMembers(DeliveryFormFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectConfigValues(instance, configValuesProvider.get());
    injectAccountProvider(instance, accountProvider.get());
  }
}
