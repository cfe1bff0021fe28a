/*
 * Supplies ErrorFactory to the graph by reading a Context from its provider and passing it to
 * ApplicationModule.provideErrorFactory, which builds a new ErrorFactory around that context. The
 * context is resolved only when get() runs, and a null result is turned into a
 * NullPointerException.
 */
package com.oblera.scm.evrezo.di;

import android.content.Context;

import com.oblera.scm.evrezo.utils.ErrorFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideErrorFactoryFactory implements Factory<ErrorFactory> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideErrorFactoryFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorFactory get() {
    // No instance is cached here; every call builds a new ErrorFactory through the module.
    return provideErrorFactory(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideErrorFactoryFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideErrorFactoryFactory(module, contextProvider);
  }

  public static ErrorFactory provideErrorFactory(ApplicationModule module, Context context) {
    return Preconditions.checkNotNull(module.provideErrorFactory(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
