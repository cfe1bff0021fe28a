/*
 * Supplies NetworkFeaturePriceToFeaturePriceToMapper, one of the three dependencies of
 * NetworkBasketItemToBasketItemMapper_Factory. The mapper takes no arguments, so create() returns
 * one shared factory, yet each get() or newInstance() call constructs a separate mapper.
 */
package com.oblera.scm.evrezo.network.basket.mapper;

import dagger.internal.Factory;

public final class NetworkFeaturePriceToFeaturePriceToMapper_Factory implements Factory {
  @Override
  public NetworkFeaturePriceToFeaturePriceToMapper get() {
    return newInstance();
  }

  public static NetworkFeaturePriceToFeaturePriceToMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkFeaturePriceToFeaturePriceToMapper newInstance() {
    return new NetworkFeaturePriceToFeaturePriceToMapper();
  }

  public static final class InstanceHolder {
    static final NetworkFeaturePriceToFeaturePriceToMapper_Factory INSTANCE = new NetworkFeaturePriceToFeaturePriceToMapper_Factory();

    private InstanceHolder() {}
  }
}
