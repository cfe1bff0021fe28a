/*
 * Factory for NetworkAccountStatusToAccountStatusMapper, which has no dependencies: create returns
 * the one shared factory from InstanceHolder, while get and newInstance build a new mapper on
 * every call.
 */
package com.oblera.scm.evrezo.network.account.model.mapper;

import dagger.internal.Provider;

public final class NetworkAccountStatusToAccountStatusMapper_Factory implements Provider {
  @Override
  public NetworkAccountStatusToAccountStatusMapper get() {
    return newInstance();
  }

  public static NetworkAccountStatusToAccountStatusMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkAccountStatusToAccountStatusMapper newInstance() {
    return new NetworkAccountStatusToAccountStatusMapper();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first touched by create, under Java class initialization, which
     * runs once per class.
     */
    static final NetworkAccountStatusToAccountStatusMapper_Factory INSTANCE = new NetworkAccountStatusToAccountStatusMapper_Factory();

    private InstanceHolder() {}
  }
}
