/*
 * Supplies FeatureParametersToNetworkFeatureParametersMapper, the dependency that
 * BasketItemToNetworkBasketItemMapper_Factory expects. Because the mapper has no dependencies of
 * its own, every create() call shares one factory.
 */
package com.oblera.scm.evrezo.network.basket.mapper;

import dagger.internal.Factory;

public final class FeatureParametersToNetworkFeatureParametersMapper_Factory implements Factory {
  @Override
  public FeatureParametersToNetworkFeatureParametersMapper get() {
    return newInstance();
  }

  public static FeatureParametersToNetworkFeatureParametersMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeatureParametersToNetworkFeatureParametersMapper newInstance() {
    return new FeatureParametersToNetworkFeatureParametersMapper();
  }

  /**
   * INSTANCE is built lazily by class initialisation the first time create() touches this holder.
   */
  public static final class InstanceHolder {
    static final FeatureParametersToNetworkFeatureParametersMapper_Factory INSTANCE = new FeatureParametersToNetworkFeatureParametersMapper_Factory();

    private InstanceHolder() {}
  }
}
