/*
 * Dagger members injector for ActionBarFragment: injectMembers takes one instance from each of the
 * three providers and writes it into the matching @Inject field. The static inject methods also
 * let any single field be set on its own.
 */
package com.oblera.scm.evrezo.ui.fragment;

import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActionBarFragment_MembersInjector implements MembersInjector<ActionBarFragment> {
  private final Provider<BrazeManager> brazeManagerProvider;

  private final Provider<AppsFlyerManager> appsFlyerManagerProvider;

  private final Provider<ConfigValues> configValuesProvider;

  public ActionBarFragment_MembersInjector(Provider<BrazeManager> brazeManagerProvider,
      Provider<AppsFlyerManager> appsFlyerManagerProvider,
      Provider<ConfigValues> configValuesProvider) {
    this.brazeManagerProvider = brazeManagerProvider;
    this.appsFlyerManagerProvider = appsFlyerManagerProvider;
    this.configValuesProvider = configValuesProvider;
  }

  @Override
  public void injectMembers(ActionBarFragment instance) {
    injectBrazeManager(instance, brazeManagerProvider.get());
    injectAppsFlyerManager(instance, appsFlyerManagerProvider.get());
    injectConfigValues(instance, configValuesProvider.get());
  }

  /**
   * Direct assignment works because the target fields are package-private and this class is in the
   * same package.
   */
  public static void injectBrazeManager(ActionBarFragment instance, BrazeManager brazeManager) {
    instance.brazeManager = brazeManager;
  }

  public static void injectAppsFlyerManager(ActionBarFragment instance,
      AppsFlyerManager appsFlyerManager) {
    instance.appsFlyerManager = appsFlyerManager;
  }

  public static void injectConfigValues(ActionBarFragment instance, ConfigValues configValues) {
    instance.configValues = configValues;
  }
}
