/*
 * A Dagger factory for NetworkCategoryToCategoryMapper, which has no dependencies. create()
 * returns the single InstanceHolder factory, and get() calls newInstance, which runs the
 * no-argument constructor and so returns a new mapper each time.
 */
package com.oblera.scm.evrezo.network.category.model.mapper;

import dagger.internal.Provider;

public final class NetworkCategoryToCategoryMapper_Factory implements Provider {
  @Override
  public NetworkCategoryToCategoryMapper get() {
    return newInstance();
  }

  public static NetworkCategoryToCategoryMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkCategoryToCategoryMapper newInstance() {
    return new NetworkCategoryToCategoryMapper();
  }

  public static final class InstanceHolder {
    static final NetworkCategoryToCategoryMapper_Factory INSTANCE = new NetworkCategoryToCategoryMapper_Factory();

    private InstanceHolder() {}
  }
}
