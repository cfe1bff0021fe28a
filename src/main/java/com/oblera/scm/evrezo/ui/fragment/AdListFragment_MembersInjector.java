/*
 * Injects the single AppsFlyerManager field of an AdListFragment. injectMembers takes a value from
 * the Provider on each call, and the static setter assigns it directly, so the setter can also be
 * used alone.
 */
package com.oblera.scm.evrezo.ui.fragment;

import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdListFragment_MembersInjector implements MembersInjector<AdListFragment> {
  private final Provider<AppsFlyerManager> appsFlyerManagerProvider;

  public AdListFragment_MembersInjector(Provider<AppsFlyerManager> appsFlyerManagerProvider) {
    this.appsFlyerManagerProvider = appsFlyerManagerProvider;
  }

  @Override
  public void injectMembers(AdListFragment instance) {
    injectAppsFlyerManager(instance, appsFlyerManagerProvider.get());
  }

  public static void injectAppsFlyerManager(AdListFragment instance,
      AppsFlyerManager appsFlyerManager) {
    // This is a plain assignment, so a null value is stored as given.
    instance.appsFlyerManager = appsFlyerManager;
  }
}
