/*
 * Supplies NetworkAdCategoryToAdCategoryMapper objects to dagger. The mapper needs no
 * dependencies, so get() and newInstance() build a new one on every call, while create() returns
 * the single shared factory.
 */
package com.oblera.scm.evrezo.network.ad.model.mapper;

import dagger.internal.Factory;

public final class NetworkAdCategoryToAdCategoryMapper_Factory implements Factory {
  @Override
  public NetworkAdCategoryToAdCategoryMapper get() {
    return newInstance();
  }

  public static NetworkAdCategoryToAdCategoryMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkAdCategoryToAdCategoryMapper newInstance() {
    return new NetworkAdCategoryToAdCategoryMapper();
  }

  public static final class InstanceHolder {
    /**
     * The JVM initializes InstanceHolder only when INSTANCE is first read, so create() never
     * builds a second factory.
     */
    static final NetworkAdCategoryToAdCategoryMapper_Factory INSTANCE = new NetworkAdCategoryToAdCategoryMapper_Factory();

    private InstanceHolder() {}
  }
}
