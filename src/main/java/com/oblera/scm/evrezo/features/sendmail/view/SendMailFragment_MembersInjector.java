/*
 * Assigns a SendMailFragment's four injected fields from providers: injectMembers calls get() on
 * each provider and passes each value to a static setter that writes the field directly. The
 * static setters can also be called on their own with ready values, without the providers. Because
 * they assign the fields by plain access, those fields must stay non-private and this class must
 * stay in the fragment's package.
 */
package com.oblera.scm.evrezo.features.sendmail.view;

import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendMailFragment_MembersInjector implements MembersInjector<SendMailFragment> {
  private final Provider<SendMailPresenter> presenterProvider;

  private final Provider<ConfigValues> configValuesProvider;

  private final Provider<BrazeManager> brazeManagerProvider;

  private final Provider<AppsFlyerManager> appsFlyerManagerProvider;

  public SendMailFragment_MembersInjector(Provider<SendMailPresenter> presenterProvider,
      Provider<ConfigValues> configValuesProvider, Provider<BrazeManager> brazeManagerProvider,
      Provider<AppsFlyerManager> appsFlyerManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.configValuesProvider = configValuesProvider;
    this.brazeManagerProvider = brazeManagerProvider;
    this.appsFlyerManagerProvider = appsFlyerManagerProvider;
  }

  /**
   * The order is presenter, config values, brazeManager, then appsFlyerManager. Each provider's
   * get() runs on every call, so whether two fragments share one object depends on that provider.
   */
  @Override
  public void injectMembers(SendMailFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectConfigValues(instance, configValuesProvider.get());
    injectBrazeManager(instance, brazeManagerProvider.get());
    injectAppsFlyerManager(instance, appsFlyerManagerProvider.get());
  }

  public static void injectPresenter(SendMailFragment instance, SendMailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectConfigValues(SendMailFragment instance, ConfigValues configValues) {
    instance.configValues = configValues;
  }

  public static void injectBrazeManager(SendMailFragment instance, BrazeManager brazeManager) {
    instance.brazeManager = brazeManager;
  }

  public static void injectAppsFlyerManager(SendMailFragment instance,
      AppsFlyerManager appsFlyerManager) {
    instance.appsFlyerManager = appsFlyerManager;
  }
}
