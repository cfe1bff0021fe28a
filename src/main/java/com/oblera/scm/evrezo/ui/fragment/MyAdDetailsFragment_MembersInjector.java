/*
 * Dagger MembersInjector that fills the four injected fields of a MyAdDetailsFragment from
 * providers given to the constructor. injectMembers reads each provider once per call, in the
 * order presenter, config values, ApiTemplate, BrazeManager. The static inject methods each set
 * one field and can also be called on their own.
 */
package com.oblera.scm.evrezo.ui.fragment;

import com.oblera.scm.evrezo.api.ApiTemplate;
import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.myads.detail.presenter.MyAdDetailPresenter;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAdDetailsFragment_MembersInjector implements MembersInjector<MyAdDetailsFragment> {
  private final Provider<MyAdDetailPresenter> presenterProvider;

  private final Provider<ConfigValues> configValuesProvider;

  private final Provider<ApiTemplate> apiTemplateProvider;

  private final Provider<BrazeManager> brazeManagerProvider;

  public MyAdDetailsFragment_MembersInjector(Provider<MyAdDetailPresenter> presenterProvider,
      Provider<ConfigValues> configValuesProvider, Provider<ApiTemplate> apiTemplateProvider,
      Provider<BrazeManager> brazeManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.configValuesProvider = configValuesProvider;
    this.apiTemplateProvider = apiTemplateProvider;
    this.brazeManagerProvider = brazeManagerProvider;
  }

  @Override
  public void injectMembers(MyAdDetailsFragment instance) {
    // Providers are resolved here, at injection time, not in the constructor; whether get returns
    // a shared or a new instance depends on each provider.
    injectPresenter(instance, presenterProvider.get());
    injectConfigValues(instance, configValuesProvider.get());
    injectApiTemplate(instance, apiTemplateProvider.get());
    injectBrazeManager(instance, brazeManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment's injected fields must be accessible from this
   * package.
   */
  public static void injectPresenter(MyAdDetailsFragment instance, MyAdDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectConfigValues(MyAdDetailsFragment instance, ConfigValues configValues) {
    instance.configValues = configValues;
  }

  public static void injectApiTemplate(MyAdDetailsFragment instance, ApiTemplate apiTemplate) {
    instance.apiTemplate = apiTemplate;
  }

  public static void injectBrazeManager(MyAdDetailsFragment instance, BrazeManager brazeManager) {
    instance.brazeManager = brazeManager;
  }
}
