/*
 * Hands dagger NetworkRefusedReasonToRefusedReasonMapper objects. get() and newInstance()
 * construct a new mapper on every call. create() returns the same factory every time, held in
 * InstanceHolder.
 */
package com.oblera.scm.evrezo.network.ad.model.mapper;

import dagger.internal.Factory;

public final class NetworkRefusedReasonToRefusedReasonMapper_Factory implements Factory {
  @Override
  public NetworkRefusedReasonToRefusedReasonMapper get() {
    return newInstance();
  }

  public static NetworkRefusedReasonToRefusedReasonMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkRefusedReasonToRefusedReasonMapper newInstance() {
    return new NetworkRefusedReasonToRefusedReasonMapper();
  }

  public static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first initialized, and returned by every create() call.
     */
    static final NetworkRefusedReasonToRefusedReasonMapper_Factory INSTANCE = new NetworkRefusedReasonToRefusedReasonMapper_Factory();

    private InstanceHolder() {}
  }
}
