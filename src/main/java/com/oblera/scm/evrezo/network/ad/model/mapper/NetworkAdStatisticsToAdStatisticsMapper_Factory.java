/*
 * Hands dagger NetworkAdStatisticsToAdStatisticsMapper objects. Every get() or newInstance() call
 * constructs a new mapper, while create() always returns the one factory kept in InstanceHolder.
 */
package com.oblera.scm.evrezo.network.ad.model.mapper;

import dagger.internal.Factory;

public final class NetworkAdStatisticsToAdStatisticsMapper_Factory implements Factory {
  @Override
  public NetworkAdStatisticsToAdStatisticsMapper get() {
    return newInstance();
  }

  public static NetworkAdStatisticsToAdStatisticsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkAdStatisticsToAdStatisticsMapper newInstance() {
    return new NetworkAdStatisticsToAdStatisticsMapper();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first touched, so every create() call returns the same
     * instance.
     */
    static final NetworkAdStatisticsToAdStatisticsMapper_Factory INSTANCE = new NetworkAdStatisticsToAdStatisticsMapper_Factory();

    private InstanceHolder() {}
  }
}
