/*
 * Sets MainApplication's six dependency fields for Dagger. The constructor keeps one Provider per
 * dependency. injectMembers pulls a value from each provider and hands it to the matching static
 * inject method, which assigns the field directly. Those fields must therefore be non-final and
 * visible from this package.
 */
package com.oblera.scm.evrezo;

import com.oblera.hungary.analytics.AnalyticsAgent;
import com.oblera.scm.evrezo.features.favourites.FavouriteHandler;
import com.oblera.scm.evrezo.features.pushnotification.signal.SignalStateReporter;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;

import dagger.MembersInjector;

import hu.evrezo.components.privacy.logic.PrivacySettings;

import javax.inject.Provider;

public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  private final Provider<AnalyticsAgent> analyticsAgentProvider;

  private final Provider<BrazeManager> brazeManagerProvider;

  private final Provider<AppsFlyerManager> appsFlyerManagerProvider;

  private final Provider<PrivacySettings> privacySettingsProvider;

  private final Provider<SignalStateReporter> signalStateReporterProvider;

  private final Provider<FavouriteHandler> favouriteHandlerProvider;

  /**
   * Providers are only stored here, and no dependency is resolved until injectMembers runs.
   */
  public MainApplication_MembersInjector(Provider<AnalyticsAgent> analyticsAgentProvider,
      Provider<BrazeManager> brazeManagerProvider,
      Provider<AppsFlyerManager> appsFlyerManagerProvider,
      Provider<PrivacySettings> privacySettingsProvider,
      Provider<SignalStateReporter> signalStateReporterProvider,
      Provider<FavouriteHandler> favouriteHandlerProvider) {
    this.analyticsAgentProvider = analyticsAgentProvider;
    this.brazeManagerProvider = brazeManagerProvider;
    this.appsFlyerManagerProvider = appsFlyerManagerProvider;
    this.privacySettingsProvider = privacySettingsProvider;
    this.signalStateReporterProvider = signalStateReporterProvider;
    this.favouriteHandlerProvider = favouriteHandlerProvider;
  }

  @Override
  public void injectMembers(MainApplication instance) {
    // Each get() happens at injection time and in this fixed order. Whether it returns a new or a
    // shared instance depends on the binding behind the provider. Injecting into the same instance
    // twice overwrites every field with fresh get() results.
    injectAnalyticsAgent(instance, analyticsAgentProvider.get());
    injectBrazeManager(instance, brazeManagerProvider.get());
    injectAppsFlyerManager(instance, appsFlyerManagerProvider.get());
    injectPrivacySettings(instance, privacySettingsProvider.get());
    injectSignalStateReporter(instance, signalStateReporterProvider.get());
    injectFavouriteHandler(instance, favouriteHandlerProvider.get());
  }

  /**
   * Each static inject method is a plain field assignment with no null check. It can be called on
   * its own to set one dependency without touching the other five.
   */
  public static void injectAnalyticsAgent(
      MainApplication instance, AnalyticsAgent analyticsAgent) {
    instance.analyticsAgent = analyticsAgent;
  }

  public static void injectBrazeManager(MainApplication instance, BrazeManager brazeManager) {
    instance.brazeManager = brazeManager;
  }

  public static void injectAppsFlyerManager(
      MainApplication instance, AppsFlyerManager appsFlyerManager) {
    instance.appsFlyerManager = appsFlyerManager;
  }

  public static void injectPrivacySettings(
      MainApplication instance, PrivacySettings privacySettings) {
    instance.privacySettings = privacySettings;
  }

  public static void injectSignalStateReporter(
      MainApplication instance, SignalStateReporter signalStateReporter) {
    instance.signalStateReporter = signalStateReporter;
  }

  public static void injectFavouriteHandler(
      MainApplication instance, FavouriteHandler favouriteHandler) {
    instance.favouriteHandler = favouriteHandler;
  }
}
