/*
 * Supplies NetworkDac7RequestResponseToDac7UserDataMapper objects, which have a no-argument
 * constructor, through a single factory object reached by create().
 */
package com.oblera.scm.evrezo.network.dac7.model.mapper;

import dagger.internal.Provider;

public final class NetworkDac7RequestResponseToDac7UserDataMapper_Factory
    implements Provider<NetworkDac7RequestResponseToDac7UserDataMapper> {
  public static NetworkDac7RequestResponseToDac7UserDataMapper newInstance() {
    return new NetworkDac7RequestResponseToDac7UserDataMapper();
  }

  @Override
  public NetworkDac7RequestResponseToDac7UserDataMapper get() {
    return newInstance();
  }

  public static NetworkDac7RequestResponseToDac7UserDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Holder idiom: the JVM initializes this nested class, and so creates INSTANCE, once, and only
   * when create() first reads the field.
   */
  public static final class InstanceHolder {
    static final NetworkDac7RequestResponseToDac7UserDataMapper_Factory INSTANCE =
        new NetworkDac7RequestResponseToDac7UserDataMapper_Factory();

    private InstanceHolder() {}
  }
}
