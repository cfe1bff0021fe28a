/*
 * Supplies DBProvider to the graph by reading a Context from its provider and passing it to
 * ApplicationModule.provideDBProvider, which constructs a new DBProvider on every call. This class
 * keeps no instance, so each get() yields a fresh one unless the caller caches it. A null result
 * raises a NullPointerException.
 */
package com.oblera.scm.evrezo.di;

import android.content.Context;

import com.oblera.scm.evrezo.features.database.data.datasources.DBProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDBProviderFactory implements Factory<DBProvider> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideDBProviderFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DBProvider get() {
    // Context is resolved lazily here; per ApplicationModule it is the application context.
    return provideDBProvider(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideDBProviderFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideDBProviderFactory(module, contextProvider);
  }

  public static DBProvider provideDBProvider(ApplicationModule module, Context context) {
    return Preconditions.checkNotNull(module.provideDBProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
