/*
 * Sets NavigationFragment's configValues field from a provider. injectMembers fetches one value
 * per call and passes it to the static setter, which can also be called with a value already at
 * hand.
 */
package com.oblera.scm.evrezo.ui.fragment;

import com.oblera.scm.evrezo.config.ConfigValues;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills NavigationFragment's injected configValues (Dagger output, which the older graph calls).
 */
public final class NavigationFragment_MembersInjector implements MembersInjector<NavigationFragment> {
  private final Provider<ConfigValues> configValuesProvider;

  public NavigationFragment_MembersInjector(Provider<ConfigValues> configValuesProvider) {
    this.configValuesProvider = configValuesProvider;
  }

  @Override
  public void injectMembers(NavigationFragment instance) {
    injectConfigValues(instance, configValuesProvider.get());
  }

  /**
   * The setter writes the field directly, so the field cannot be private.
   */
  public static void injectConfigValues(NavigationFragment instance, ConfigValues configValues) {
    instance.configValues = configValues;
  }
}
