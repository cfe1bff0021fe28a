/*
 * Assigns a TilesFragment's presenter, brazeManager and config values from providers, in that
 * order, with one get() per provider on each injectMembers call. DaggerTilesComponent calls the
 * static setters directly with values it builds itself, not through injectMembers. The setters
 * write the fields by plain access, so those fields must stay non-private and in this package.
 */
package com.oblera.scm.evrezo.features.tiles.ui;

import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TilesFragment_MembersInjector implements MembersInjector<TilesFragment> {
  private final Provider<TilesPresenter> presenterProvider;

  private final Provider<BrazeManager> brazeManagerProvider;

  private final Provider<ConfigValues> configValuesProvider;

  public TilesFragment_MembersInjector(Provider<TilesPresenter> presenterProvider,
      Provider<BrazeManager> brazeManagerProvider, Provider<ConfigValues> configValuesProvider) {
    this.presenterProvider = presenterProvider;
    this.brazeManagerProvider = brazeManagerProvider;
    this.configValuesProvider = configValuesProvider;
  }

  @Override
  public void injectMembers(TilesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectBrazeManager(instance, brazeManagerProvider.get());
    injectConfigValues(instance, configValuesProvider.get());
  }

  public static void injectPresenter(TilesFragment instance, TilesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBrazeManager(TilesFragment instance, BrazeManager brazeManager) {
    instance.brazeManager = brazeManager;
  }

  public static void injectConfigValues(TilesFragment instance, ConfigValues configValues) {
    instance.configValues = configValues;
  }
}
