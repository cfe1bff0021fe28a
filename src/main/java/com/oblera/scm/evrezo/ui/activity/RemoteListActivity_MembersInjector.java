/*
 * Sets the activity's three injected fields from providers: injectMembers takes one value from
 * each provider and hands it to the matching static setter, which writes the package-private field
 * directly.
 */
package com.oblera.scm.evrezo.ui.activity;

import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.ui.view.RemoteListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteListActivity_MembersInjector implements MembersInjector<RemoteListActivity> {
  private final Provider<RemoteListPresenter> presenterProvider;

  private final Provider<BrazeManager> brazeManagerProvider;

  private final Provider<ConfigValues> configValuesProvider;

  public RemoteListActivity_MembersInjector(Provider<RemoteListPresenter> presenterProvider,
      Provider<BrazeManager> brazeManagerProvider, Provider<ConfigValues> configValuesProvider) {
    this.presenterProvider = presenterProvider;
    this.brazeManagerProvider = brazeManagerProvider;
    this.configValuesProvider = configValuesProvider;
  }

  /**
   * Calls each provider's get once per injection, presenter first, then the Braze manager, then
   * the config values.
   */
  @Override
  public void injectMembers(RemoteListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectBrazeManager(instance, brazeManagerProvider.get());
    injectConfigValues(instance, configValuesProvider.get());
  }

  /**
   * Static so the fields can also be set without a provider, writing the field with no null check.
   */
  public static void injectPresenter(RemoteListActivity instance, RemoteListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBrazeManager(RemoteListActivity instance, BrazeManager brazeManager) {
    instance.brazeManager = brazeManager;
  }

  public static void injectConfigValues(RemoteListActivity instance, ConfigValues configValues) {
    instance.configValues = configValues;
  }
}
