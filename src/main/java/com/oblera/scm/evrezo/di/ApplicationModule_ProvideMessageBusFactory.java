/*
 * Supplies MessageBus by calling ApplicationModule.provideMessageBus, which takes no dependencies
 * and returns M.getMessageBus(). A null result throws a NullPointerException.
 */
package com.oblera.scm.evrezo.di;

import com.oblera.scm.evrezo.utils.MessageBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideMessageBusFactory implements Factory<MessageBus> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideMessageBusFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MessageBus get() {
    // No provider fields are needed, since the module method has no parameters.
    return provideMessageBus(module);
  }

  public static MessageBus provideMessageBus(ApplicationModule module) {
    return Preconditions.checkNotNull(module.provideMessageBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
