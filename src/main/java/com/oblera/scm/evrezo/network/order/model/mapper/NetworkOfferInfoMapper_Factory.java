/*
 * Supplies NetworkOfferInfoMapper instances to Dagger, which needs no inputs, so create() returns
 * one shared factory and get() builds a new mapper on each call.
 */
package com.oblera.scm.evrezo.network.order.model.mapper;

import dagger.internal.Factory;

public final class NetworkOfferInfoMapper_Factory implements Factory {
  @Override
  public NetworkOfferInfoMapper get() {
    return newInstance();
  }

  public static NetworkOfferInfoMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkOfferInfoMapper newInstance() {
    return new NetworkOfferInfoMapper();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, for example by create().
     */
    static final NetworkOfferInfoMapper_Factory INSTANCE = new NetworkOfferInfoMapper_Factory();

    private InstanceHolder() {}
  }
}
