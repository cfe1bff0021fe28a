/*
 * Supplies PayCardRequestToNetworkPayCardRequestMapper instances to Dagger without inputs, so
 * create() returns one shared factory and get() builds a new mapper on each call.
 */
package com.oblera.scm.evrezo.network.pay.model.mapper;

import dagger.internal.Factory;

public final class PayCardRequestToNetworkPayCardRequestMapper_Factory implements Factory {
  @Override
  public PayCardRequestToNetworkPayCardRequestMapper get() {
    return newInstance();
  }

  public static PayCardRequestToNetworkPayCardRequestMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PayCardRequestToNetworkPayCardRequestMapper newInstance() {
    return new PayCardRequestToNetworkPayCardRequestMapper();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, for example when create() reads it.
     */
    static final PayCardRequestToNetworkPayCardRequestMapper_Factory INSTANCE = new PayCardRequestToNetworkPayCardRequestMapper_Factory();

    private InstanceHolder() {}
  }
}
