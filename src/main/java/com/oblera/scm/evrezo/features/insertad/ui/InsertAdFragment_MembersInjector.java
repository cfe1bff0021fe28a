/*
 * Copies six dependencies into an InsertAdFragment's fields. The constructor keeps one Provider
 * per dependency. injectMembers asks each provider for a value with get() and hands it to the
 * matching static inject method, which assigns the fragment's field directly, so those fields
 * cannot be private. The static methods also work alone, to set one field without any provider.
 */
package com.oblera.scm.evrezo.features.insertad.ui;

import com.oblera.scm.evrezo.backend.manager.UserAccountManager;
import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.utils.DynamicViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills InsertAdFragment's injected fields (Dagger output, which DaggerInsertAdComponent calls).
 */
public final class InsertAdFragment_MembersInjector implements MembersInjector<InsertAdFragment> {
  /**
   * Held for this injector's whole life and asked again on every injectMembers call, so whether
   * two fragments get the same object is decided by each provider, not here.
   */
  private final Provider<InsertAdPresenter> insertAdPresenterProvider;
  private final Provider<UserAccountManager> userAccountManagerProvider;
  private final Provider<ConfigValues> configValuesProvider;
  private final Provider<DynamicViewFactory> dynamicViewFactoryProvider;
  private final Provider<BrazeManager> brazeManagerProvider;
  private final Provider<AppsFlyerManager> appsFlyerManagerProvider;

  public InsertAdFragment_MembersInjector(Provider<InsertAdPresenter> insertAdPresenterProvider,
      Provider<UserAccountManager> userAccountManagerProvider, Provider<ConfigValues> configValuesProvider,
      Provider<DynamicViewFactory> dynamicViewFactoryProvider, Provider<BrazeManager> brazeManagerProvider,
      Provider<AppsFlyerManager> appsFlyerManagerProvider) {
    // Stored without a null check; a null provider shows up only later, as a NullPointerException
    // when injectMembers calls its get().
    this.insertAdPresenterProvider = insertAdPresenterProvider;
    this.userAccountManagerProvider = userAccountManagerProvider;
    this.configValuesProvider = configValuesProvider;
    this.dynamicViewFactoryProvider = dynamicViewFactoryProvider;
    this.brazeManagerProvider = brazeManagerProvider;
    this.appsFlyerManagerProvider = appsFlyerManagerProvider;
  }

  @Override
  public void injectMembers(InsertAdFragment instance) {
    // The fields are filled one by one in this order; if a get() throws, the fields set before it
    // keep their new values and the rest stay as they were.
    injectInsertAdPresenter(instance, insertAdPresenterProvider.get());
    injectUserAccountManager(instance, userAccountManagerProvider.get());
    injectConfigValues(instance, configValuesProvider.get());
    injectDynamicViewFactory(instance, dynamicViewFactoryProvider.get());
    injectBrazeManager(instance, brazeManagerProvider.get());
    injectAppsFlyerManager(instance, appsFlyerManagerProvider.get());
  }

  /**
   * Overwrites any earlier value and stores null as given, with no check.
   */
  public static void injectInsertAdPresenter(InsertAdFragment instance, InsertAdPresenter insertAdPresenter) {
    instance.insertAdPresenter = insertAdPresenter;
  }

  public static void injectUserAccountManager(InsertAdFragment instance, UserAccountManager userAccountManager) {
    instance.userAccountManager = userAccountManager;
  }

  public static void injectConfigValues(InsertAdFragment instance, ConfigValues configValues) {
    instance.configValues = configValues;
  }

  public static void injectDynamicViewFactory(InsertAdFragment instance, DynamicViewFactory dynamicViewFactory) {
    instance.dynamicViewFactory = dynamicViewFactory;
  }

  public static void injectBrazeManager(InsertAdFragment instance, BrazeManager brazeManager) {
    instance.brazeManager = brazeManager;
  }

  public static void injectAppsFlyerManager(InsertAdFragment instance, AppsFlyerManager appsFlyerManager) {
    instance.appsFlyerManager = appsFlyerManager;
  }
}
