/*
 * Dagger factory with no dependencies: create() hands out one shared factory from InstanceHolder,
 * while get() and newInstance() build a new EvrezoErrorHandler on every call.
 */
package com.oblera.scm.evrezo.network.common.error;

import dagger.internal.Factory;

public final class EvrezoErrorHandler_Factory implements Factory {
  @Override
  public EvrezoErrorHandler get() {
    return newInstance();
  }

  public static EvrezoErrorHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EvrezoErrorHandler newInstance() {
    return new EvrezoErrorHandler();
  }

  /**
   * The nested holder delays building INSTANCE until create() first reads it.
   */
  public static final class InstanceHolder {
    static final EvrezoErrorHandler_Factory INSTANCE = new EvrezoErrorHandler_Factory();

    private InstanceHolder() {}
  }
}
