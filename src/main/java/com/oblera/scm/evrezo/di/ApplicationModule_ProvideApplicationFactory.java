/*
 * Wraps an ApplicationModule so its Application can be fetched on demand. Both get and the static
 * provideApplication end in the module's own provideApplication, and create is a shorthand for the
 * constructor. The factory keeps no value of its own, so each get calls the module again.
 */
package com.oblera.scm.evrezo.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the module's Application (Dagger output for {@link ApplicationModule#provideApplication}, which the
 * older graph calls).
 */
public final class ApplicationModule_ProvideApplicationFactory implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static ApplicationModule_ProvideApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(ApplicationModule instance) {
    // A null from the module fails here with a NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
