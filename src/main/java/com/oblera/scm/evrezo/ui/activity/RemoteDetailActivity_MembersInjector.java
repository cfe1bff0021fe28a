/*
 * Dagger members injector for RemoteDetailActivity. It holds one provider per tracking manager,
 * and injectMembers takes an instance from each and assigns the activity's package-private fields;
 * the static helpers do the same assignment directly.
 */
package com.oblera.scm.evrezo.ui.activity;

import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteDetailActivity_MembersInjector implements MembersInjector<RemoteDetailActivity> {
  private final Provider<BrazeManager> brazeManagerProvider;

  private final Provider<AppsFlyerManager> appsFlyerManagerProvider;

  public RemoteDetailActivity_MembersInjector(Provider<BrazeManager> brazeManagerProvider,
      Provider<AppsFlyerManager> appsFlyerManagerProvider) {
    this.brazeManagerProvider = brazeManagerProvider;
    this.appsFlyerManagerProvider = appsFlyerManagerProvider;
  }

  @Override
  public void injectMembers(RemoteDetailActivity instance) {
    // Each call takes a fresh get() from the provider, so whether the instance is new or shared
    // depends on that provider's scope.
    injectBrazeManager(instance, brazeManagerProvider.get());
    injectAppsFlyerManager(instance, appsFlyerManagerProvider.get());
  }

  public static void injectBrazeManager(RemoteDetailActivity instance, BrazeManager brazeManager) {
    instance.brazeManager = brazeManager;
  }

  public static void injectAppsFlyerManager(RemoteDetailActivity instance,
      AppsFlyerManager appsFlyerManager) {
    instance.appsFlyerManager = appsFlyerManager;
  }
}
