/*
 * Fills the injectable fields of an AdDetailFragment from six Dagger Providers. The constructor
 * keeps one Provider per dependency. injectMembers asks each one for a value and passes it to the
 * matching static setter, in a fixed order: presenter, API template, recommendations adapter,
 * Braze manager, AppsFlyer manager, then config values. Each static setter writes straight to the
 * fragment's package-visible field, so it can also be called alone to set or replace one
 * dependency.
 */
package com.oblera.scm.evrezo.ui.fragment;

import com.oblera.scm.evrezo.api.ApiTemplate;
import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.details.view.AdDetailPresenter;
import com.oblera.scm.evrezo.features.adrecommandations.AdRecommendationsAdapter;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdDetailFragment_MembersInjector implements MembersInjector<AdDetailFragment> {
  private final Provider<AdDetailPresenter> presenterProvider;

  private final Provider<ApiTemplate> apiTemplateProvider;

  private final Provider<AdRecommendationsAdapter> adRecommendationsAdapterProvider;

  private final Provider<BrazeManager> brazeManagerProvider;

  private final Provider<AppsFlyerManager> appsFlyerManagerProvider;

  private final Provider<ConfigValues> configValuesProvider;

  public AdDetailFragment_MembersInjector(Provider<AdDetailPresenter> presenterProvider,
      Provider<ApiTemplate> apiTemplateProvider,
      Provider<AdRecommendationsAdapter> adRecommendationsAdapterProvider,
      Provider<BrazeManager> brazeManagerProvider,
      Provider<AppsFlyerManager> appsFlyerManagerProvider,
      Provider<ConfigValues> configValuesProvider) {
    this.presenterProvider = presenterProvider;
    this.apiTemplateProvider = apiTemplateProvider;
    this.adRecommendationsAdapterProvider = adRecommendationsAdapterProvider;
    this.brazeManagerProvider = brazeManagerProvider;
    this.appsFlyerManagerProvider = appsFlyerManagerProvider;
    this.configValuesProvider = configValuesProvider;
  }

  @Override
  public void injectMembers(AdDetailFragment instance) {
    // Each get() runs when a fragment is injected, not when this injector is built. Whether the
    // values are shared or fresh depends on how each Provider was bound.
    injectPresenter(instance, presenterProvider.get());
    injectApiTemplate(instance, apiTemplateProvider.get());
    injectAdRecommendationsAdapter(instance, adRecommendationsAdapterProvider.get());
    injectBrazeManager(instance, brazeManagerProvider.get());
    injectAppsFlyerManager(instance, appsFlyerManagerProvider.get());
    injectConfigValues(instance, configValuesProvider.get());
  }

  /**
   * This is a plain field assignment with no null check, so whatever value is passed, null
   * included, is stored as given.
   */
  public static void injectPresenter(AdDetailFragment instance, AdDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectApiTemplate(AdDetailFragment instance, ApiTemplate apiTemplate) {
    instance.apiTemplate = apiTemplate;
  }

  public static void injectAdRecommendationsAdapter(AdDetailFragment instance,
      AdRecommendationsAdapter adRecommendationsAdapter) {
    instance.adRecommendationsAdapter = adRecommendationsAdapter;
  }

  public static void injectBrazeManager(AdDetailFragment instance, BrazeManager brazeManager) {
    instance.brazeManager = brazeManager;
  }

  public static void injectAppsFlyerManager(AdDetailFragment instance,
      AppsFlyerManager appsFlyerManager) {
    instance.appsFlyerManager = appsFlyerManager;
  }

  public static void injectConfigValues(AdDetailFragment instance, ConfigValues configValues) {
    instance.configValues = configValues;
  }
}
