package com.oblera.scm.evrezo.account.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger's factory for {@link EvrezoAccountManagerModule#provideContext()}, missing from the first
 * commit; DaggerEvrezoAccountManagerComponent calls its static method. Written like its siblings;
 * waits with the module in src/pending.
 */
public final class EvrezoAccountManagerModule_ProvideContextFactory implements Factory<Context> {
  private final EvrezoAccountManagerModule module;

  public EvrezoAccountManagerModule_ProvideContextFactory(EvrezoAccountManagerModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static EvrezoAccountManagerModule_ProvideContextFactory create(EvrezoAccountManagerModule module) {
    return new EvrezoAccountManagerModule_ProvideContextFactory(module);
  }

  public static Context provideContext(EvrezoAccountManagerModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
