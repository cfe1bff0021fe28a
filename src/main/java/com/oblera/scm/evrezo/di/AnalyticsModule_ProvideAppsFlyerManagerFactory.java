/*
 * Adapts AnalyticsModule.provideAppsFlyerManager to Dagger's Factory interface. The constructor,
 * or the equivalent static create, stores the module and two providers. Each get call takes an
 * Application and then a converter from those providers and passes them to the static helper. The
 * helper calls the module and throws if the result is null. Callers that already hold both
 * arguments can use the static helper and skip the providers.
 */
package com.oblera.scm.evrezo.di;

import android.app.Application;

import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerConverter;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAppsFlyerManagerFactory implements Factory<AppsFlyerManager> {
  private final AnalyticsModule module;

  private final Provider<Application> applicationProvider;

  /**
   * The converter is read on every get call, so a non-scoped converter binding gives each manager
   * its own converter.
   */
  private final Provider<AppsFlyerConverter> converterProvider;

  public AnalyticsModule_ProvideAppsFlyerManagerFactory(AnalyticsModule module,
      Provider<Application> applicationProvider, Provider<AppsFlyerConverter> converterProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public AppsFlyerManager get() {
    // Each call reaches the module again and builds a new manager; this class keeps no earlier
    // result.
    return provideAppsFlyerManager(module, applicationProvider.get(), converterProvider.get());
  }

  public static AnalyticsModule_ProvideAppsFlyerManagerFactory create(AnalyticsModule module,
      Provider<Application> applicationProvider, Provider<AppsFlyerConverter> converterProvider) {
    return new AnalyticsModule_ProvideAppsFlyerManagerFactory(module, applicationProvider, converterProvider);
  }

  /**
   * The module instance is passed explicitly because the helper is static, so the same logic
   * serves both get and direct callers.
   */
  public static AppsFlyerManager provideAppsFlyerManager(AnalyticsModule instance,
      Application application, AppsFlyerConverter appsFlyerConverter) {
    return Preconditions.checkNotNull(instance.provideAppsFlyerManager(application, appsFlyerConverter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
