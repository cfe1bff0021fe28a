/*
 * Adapts AnalyticsModule.provideBrazeManager to Dagger's Factory interface. It holds the module
 * plus providers for the Application and the BrazeParameterConverter. On each get it reads both
 * providers, Application first, and hands the values to the static helper. The helper calls the
 * module method and converts a null return into a NullPointerException. No instance is kept
 * between calls.
 */
package com.oblera.scm.evrezo.di;

import android.app.Application;

import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeParameterConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideBrazeManagerFactory implements Factory<BrazeManager> {
  private final AnalyticsModule module;

  private final Provider<Application> applicationProvider;

  /**
   * The converter is looked up per get call, not at construction, so the converter binding is not
   * resolved until the first manager is requested.
   */
  private final Provider<BrazeParameterConverter> converterProvider;

  public AnalyticsModule_ProvideBrazeManagerFactory(AnalyticsModule module,
      Provider<Application> applicationProvider,
      Provider<BrazeParameterConverter> converterProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public BrazeManager get() {
    // If either provider throws, the module method is never called and no manager is built.
    return provideBrazeManager(module, applicationProvider.get(), converterProvider.get());
  }

  public static AnalyticsModule_ProvideBrazeManagerFactory create(AnalyticsModule module,
      Provider<Application> applicationProvider,
      Provider<BrazeParameterConverter> converterProvider) {
    return new AnalyticsModule_ProvideBrazeManagerFactory(module, applicationProvider, converterProvider);
  }

  public static BrazeManager provideBrazeManager(AnalyticsModule instance, Application application,
      BrazeParameterConverter brazeParameterConverter) {
    // A null from the module becomes a NullPointerException here, so a BrazeManager handed out by
    // this factory is never null.
    return Preconditions.checkNotNull(instance.provideBrazeManager(application, brazeParameterConverter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
