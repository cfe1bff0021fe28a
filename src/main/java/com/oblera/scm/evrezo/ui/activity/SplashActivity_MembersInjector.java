/*
 * Sets SplashActivity's emoticon handler, remote config values and AppsFlyer manager fields from
 * three providers. injectMembers asks each provider for one instance and hands it to the matching
 * static setter. The static setters can also be called on their own with an instance already at
 * hand.
 */
package com.oblera.scm.evrezo.ui.activity;

import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.messages.emoticon.EmoticonHandler;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SplashActivity's three injected fields (Dagger output, which the older graph calls).
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<EmoticonHandler> emoticonHandlerProvider;

  private final Provider<ConfigValues> configValuesProvider;

  private final Provider<AppsFlyerManager> appsFlyerManagerProvider;

  /**
   * The providers are kept rather than their values, so each injectMembers call asks them again;
   * whether it gets the same object depends on how each provider is scoped.
   */
  public SplashActivity_MembersInjector(Provider<EmoticonHandler> emoticonHandlerProvider,
      Provider<ConfigValues> configValuesProvider, Provider<AppsFlyerManager> appsFlyerManagerProvider) {
    this.emoticonHandlerProvider = emoticonHandlerProvider;
    this.configValuesProvider = configValuesProvider;
    this.appsFlyerManagerProvider = appsFlyerManagerProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each provider's get() runs at injection time, so a failure while building a dependency
    // surfaces here and leaves the fields after it unset.
    injectEmoticonHandler(instance, emoticonHandlerProvider.get());
    injectConfigValues(instance, configValuesProvider.get());
    injectAppsFlyerManager(instance, appsFlyerManagerProvider.get());
  }

  /**
   * The setter writes the field directly, so SplashActivity's field must be visible within this
   * package and cannot be private.
   */
  public static void injectEmoticonHandler(SplashActivity instance, EmoticonHandler emoticonHandler) {
    instance.emoticonHandler = emoticonHandler;
  }

  public static void injectConfigValues(SplashActivity instance, ConfigValues configValues) {
    instance.configValues = configValues;
  }

  public static void injectAppsFlyerManager(SplashActivity instance, AppsFlyerManager appsFlyerManager) {
    instance.appsFlyerManager = appsFlyerManager;
  }
}
