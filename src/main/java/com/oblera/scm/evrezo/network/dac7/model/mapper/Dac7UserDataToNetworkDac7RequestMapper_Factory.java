/*
 * Hands out Dac7UserDataToNetworkDac7RequestMapper objects, which need no dependencies, through
 * one shared factory object.
 */
package com.oblera.scm.evrezo.network.dac7.model.mapper;

import dagger.internal.Provider;

public final class Dac7UserDataToNetworkDac7RequestMapper_Factory
    implements Provider<Dac7UserDataToNetworkDac7RequestMapper> {
  public static Dac7UserDataToNetworkDac7RequestMapper newInstance() {
    return new Dac7UserDataToNetworkDac7RequestMapper();
  }

  @Override
  public Dac7UserDataToNetworkDac7RequestMapper get() {
    return newInstance();
  }

  /**
   * Returns the same factory each time; it holds no state, so sharing it is harmless, while get()
   * still builds a new mapper per call.
   */
  public static Dac7UserDataToNetworkDac7RequestMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    static final Dac7UserDataToNetworkDac7RequestMapper_Factory INSTANCE =
        new Dac7UserDataToNetworkDac7RequestMapper_Factory();

    private InstanceHolder() {}
  }
}
