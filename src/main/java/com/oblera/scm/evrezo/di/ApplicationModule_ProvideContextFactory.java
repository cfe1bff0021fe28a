/*
 * Wraps an ApplicationModule so its Context can be fetched on demand. Both get and the static
 * provideContext end in the module's provideContext, and create only calls the constructor.
 * Nothing is stored besides the module, so each get asks the module afresh.
 */
package com.oblera.scm.evrezo.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the module's Context (Dagger output for {@link ApplicationModule#provideContext}, which the
 * older graph calls).
 */
public final class ApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ApplicationModule_ProvideContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideContextFactory(module);
  }

  public static Context provideContext(ApplicationModule instance) {
    // A null Context from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
