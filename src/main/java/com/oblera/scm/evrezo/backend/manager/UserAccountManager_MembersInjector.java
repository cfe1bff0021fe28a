/*
 * Sets UserAccountManager's package-private brazeManager and appsFlyerManager fields from their
 * providers. injectMembers takes one value from each provider per call, Braze first.
 */
package com.oblera.scm.evrezo.backend.manager;

import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserAccountManager_MembersInjector implements MembersInjector<UserAccountManager> {
  private final Provider<BrazeManager> brazeManagerProvider;

  private final Provider<AppsFlyerManager> appsFlyerManagerProvider;

  public UserAccountManager_MembersInjector(Provider<BrazeManager> brazeManagerProvider,
      Provider<AppsFlyerManager> appsFlyerManagerProvider) {
    this.brazeManagerProvider = brazeManagerProvider;
    this.appsFlyerManagerProvider = appsFlyerManagerProvider;
  }

  @Override
  public void injectMembers(UserAccountManager instance) {
    // Each call asks the providers again, so whether instances are shared depends on the
    // providers' scope.
    injectBrazeManager(instance, brazeManagerProvider.get());
    injectAppsFlyerManager(instance, appsFlyerManagerProvider.get());
  }

  /**
   * Static helpers let a component set a field directly from an instance it already holds.
   */
  public static void injectBrazeManager(UserAccountManager instance, BrazeManager brazeManager) {
    instance.brazeManager = brazeManager;
  }

  public static void injectAppsFlyerManager(UserAccountManager instance,
      AppsFlyerManager appsFlyerManager) {
    instance.appsFlyerManager = appsFlyerManager;
  }
}
