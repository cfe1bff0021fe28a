/*
 * Injects three fields of a FilterFragment from their own Dagger Providers, in a fixed order:
 * config values, presenter, then Braze manager. Each Provider is asked for its value only when
 * injectMembers runs. The static setters assign the fragment's fields directly, so they can also
 * be called one at a time.
 */
package com.oblera.scm.evrezo.ui.fragment;

import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.features.filters.ui.FilterPresenter;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterFragment_MembersInjector implements MembersInjector<FilterFragment> {
  private final Provider<ConfigValues> configValuesProvider;

  private final Provider<FilterPresenter> presenterProvider;

  private final Provider<BrazeManager> brazeManagerProvider;

  public FilterFragment_MembersInjector(Provider<ConfigValues> configValuesProvider,
      Provider<FilterPresenter> presenterProvider, Provider<BrazeManager> brazeManagerProvider) {
    this.configValuesProvider = configValuesProvider;
    this.presenterProvider = presenterProvider;
    this.brazeManagerProvider = brazeManagerProvider;
  }

  @Override
  public void injectMembers(FilterFragment instance) {
    // Config values are assigned before the presenter and the Braze manager, following the order
    // of the calls below.
    injectConfigValues(instance, configValuesProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectBrazeManager(instance, brazeManagerProvider.get());
  }

  /**
   * Each setter is a plain assignment with no null check, so a null is stored as given.
   */
  public static void injectConfigValues(FilterFragment instance, ConfigValues configValues) {
    instance.configValues = configValues;
  }

  public static void injectPresenter(FilterFragment instance, FilterPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBrazeManager(FilterFragment instance, BrazeManager brazeManager) {
    instance.brazeManager = brazeManager;
  }
}
