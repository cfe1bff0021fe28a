/*
 * Fills three fields of RegistrationFragment by direct assignment: the presenter and two tracking
 * managers. Each injectMembers call takes one value from each provider and assigns them in a fixed
 * order, presenter first. The static setters allow a single field to be assigned without a
 * provider.
 */
package com.oblera.scm.evrezo.account.registration.view;

import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationFragment_MembersInjector implements MembersInjector<RegistrationFragment> {
  /**
   * There is one provider per injected field, and all three are fixed at construction.
   */
  private final Provider<RegistrationPresenter> presenterProvider;

  private final Provider<BrazeManager> brazeManagerProvider;

  private final Provider<AppsFlyerManager> appsFlyerManagerProvider;

  public RegistrationFragment_MembersInjector(Provider<RegistrationPresenter> presenterProvider, Provider<BrazeManager> brazeManagerProvider, Provider<AppsFlyerManager> appsFlyerManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.brazeManagerProvider = brazeManagerProvider;
    this.appsFlyerManagerProvider = appsFlyerManagerProvider;
  }

  @Override
  public void injectMembers(RegistrationFragment instance) {
    // Each get() is called once per injection, so whether the fragment receives a shared or a new
    // instance depends on the provider's binding.
    injectPresenter(instance, presenterProvider.get());
    injectBrazeManager(instance, brazeManagerProvider.get());
    injectAppsFlyerManager(instance, appsFlyerManagerProvider.get());
  }

  public static void injectPresenter(RegistrationFragment instance, RegistrationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBrazeManager(RegistrationFragment instance, BrazeManager brazeManager) {
    instance.brazeManager = brazeManager;
  }

  public static void injectAppsFlyerManager(RegistrationFragment instance,
      AppsFlyerManager appsFlyerManager) {
    instance.appsFlyerManager = appsFlyerManager;
  }
}
