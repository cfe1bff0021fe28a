/*
 * Supplies the Context held by a SignalServiceModule. Both get() and the static provideContext ask
 * the module on each call and throw NullPointerException if it returns null;
 * DaggerSignalServiceComponent caches the result.
 */
package com.oblera.scm.evrezo.features.pushnotification.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignalServiceModule_ProvideContextFactory implements Factory<Context> {
  private final SignalServiceModule module;

  public SignalServiceModule_ProvideContextFactory(SignalServiceModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static SignalServiceModule_ProvideContextFactory create(SignalServiceModule module) {
    return new SignalServiceModule_ProvideContextFactory(module);
  }

  public static Context provideContext(SignalServiceModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
