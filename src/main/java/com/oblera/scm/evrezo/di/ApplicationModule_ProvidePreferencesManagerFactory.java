/*
 * Supplies PreferencesManager to the graph by reading a Context from its provider and passing it
 * to ApplicationModule.providePreferencesManager, which constructs a new manager around it. The
 * context is resolved on each get(), and a null result raises a NullPointerException.
 */
package com.oblera.scm.evrezo.di;

import android.content.Context;

import com.oblera.scm.evrezo.backend.manager.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePreferencesManagerFactory implements Factory<PreferencesManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidePreferencesManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesManager get() {
    // Every call produces a new PreferencesManager; this class holds none between calls.
    return providePreferencesManager(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidePreferencesManagerFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidePreferencesManagerFactory(module, contextProvider);
  }

  public static PreferencesManager providePreferencesManager(ApplicationModule module,
      Context context) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.providePreferencesManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
