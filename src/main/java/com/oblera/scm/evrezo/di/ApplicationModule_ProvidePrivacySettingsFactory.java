/*
 * Supplies PrivacySettings by reading a PrivacySettingsRepository from its provider and passing it
 * to ApplicationModule.providePrivacySettings, which wraps it in a new PrivacySettings. The
 * repository is fetched only when get() runs, and a null result is turned into a
 * NullPointerException.
 */
package com.oblera.scm.evrezo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.evrezo.components.privacy.logic.PrivacySettings;
import hu.evrezo.components.privacy.logic.PrivacySettingsRepository;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePrivacySettingsFactory implements Factory<PrivacySettings> {
  private final ApplicationModule module;

  private final Provider<PrivacySettingsRepository> repositoryProvider;

  public ApplicationModule_ProvidePrivacySettingsFactory(ApplicationModule module,
      Provider<PrivacySettingsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrivacySettings get() {
    // The repository is resolved again on each call, and the module builds a new PrivacySettings
    // around it.
    return providePrivacySettings(module, repositoryProvider.get());
  }

  public static ApplicationModule_ProvidePrivacySettingsFactory create(ApplicationModule module,
      Provider<PrivacySettingsRepository> repositoryProvider) {
    return new ApplicationModule_ProvidePrivacySettingsFactory(module, repositoryProvider);
  }

  public static PrivacySettings providePrivacySettings(ApplicationModule module,
      PrivacySettingsRepository privacySettingsRepository) {
    return Preconditions.checkNotNull(module.providePrivacySettings(privacySettingsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
