/*
 * Provides NetworkDeleteReasonToDeleteReasonMapper objects to dagger. Because the mapper takes no
 * arguments, get() and newInstance() build a new one each time, and create() returns the lone
 * shared factory.
 */
package com.oblera.scm.evrezo.network.ad.model.mapper;

import dagger.internal.Factory;

public final class NetworkDeleteReasonToDeleteReasonMapper_Factory implements Factory {
  @Override
  public NetworkDeleteReasonToDeleteReasonMapper get() {
    return newInstance();
  }

  public static NetworkDeleteReasonToDeleteReasonMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkDeleteReasonToDeleteReasonMapper newInstance() {
    return new NetworkDeleteReasonToDeleteReasonMapper();
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this the first time create() reads it, and reuses it after that.
     */
    static final NetworkDeleteReasonToDeleteReasonMapper_Factory INSTANCE = new NetworkDeleteReasonToDeleteReasonMapper_Factory();

    private InstanceHolder() {}
  }
}
