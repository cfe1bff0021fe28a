/*
 * Factory that builds a new ConfigValues on every get call. It asks its provider for a
 * PreferencesManager each time, so whether that manager is shared depends entirely on the provider
 * passed to create or the constructor.
 */
package com.oblera.scm.evrezo.config;

import com.oblera.scm.evrezo.backend.manager.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigValues_Factory implements Factory<ConfigValues> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  public ConfigValues_Factory(Provider<PreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public ConfigValues get() {
    return new ConfigValues(preferencesManagerProvider.get());
  }

  public static ConfigValues_Factory create(Provider<PreferencesManager> preferencesManagerProvider) {
    return new ConfigValues_Factory(preferencesManagerProvider);
  }
}
