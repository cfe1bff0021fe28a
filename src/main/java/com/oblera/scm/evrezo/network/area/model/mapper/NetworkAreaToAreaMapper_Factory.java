/*
 * Supplies NetworkAreaToAreaMapper through Dagger, and because the mapper has no dependencies, one
 * shared factory serves every create() call.
 */
package com.oblera.scm.evrezo.network.area.model.mapper;

import dagger.internal.Factory;

public final class NetworkAreaToAreaMapper_Factory implements Factory {
  @Override
  public NetworkAreaToAreaMapper get() {
    return newInstance();
  }

  public static NetworkAreaToAreaMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkAreaToAreaMapper newInstance() {
    return new NetworkAreaToAreaMapper();
  }

  /**
   * Holder idiom: the JVM builds INSTANCE once, on first access from create(), without any
   * explicit locking.
   */
  public static final class InstanceHolder {
    static final NetworkAreaToAreaMapper_Factory INSTANCE = new NetworkAreaToAreaMapper_Factory();

    private InstanceHolder() {}
  }
}
