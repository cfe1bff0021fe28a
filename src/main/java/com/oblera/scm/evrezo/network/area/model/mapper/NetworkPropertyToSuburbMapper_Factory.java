/*
 * Supplies NetworkPropertyToSuburbMapper through Dagger. create() always hands back the same
 * factory, while get() and newInstance() construct a separate mapper on each call.
 */
package com.oblera.scm.evrezo.network.area.model.mapper;

import dagger.internal.Factory;

public final class NetworkPropertyToSuburbMapper_Factory implements Factory {
  @Override
  public NetworkPropertyToSuburbMapper get() {
    return newInstance();
  }

  public static NetworkPropertyToSuburbMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkPropertyToSuburbMapper newInstance() {
    return new NetworkPropertyToSuburbMapper();
  }

  /**
   * INSTANCE is created by class initialisation the first time create() reads it.
   */
  public static final class InstanceHolder {
    static final NetworkPropertyToSuburbMapper_Factory INSTANCE = new NetworkPropertyToSuburbMapper_Factory();

    private InstanceHolder() {}
  }
}
