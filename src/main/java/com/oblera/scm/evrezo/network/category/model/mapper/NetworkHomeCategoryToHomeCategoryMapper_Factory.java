/*
 * Follows the same no-dependency pattern for NetworkHomeCategoryToHomeCategoryMapper: create()
 * returns one shared factory, and each get() returns a new mapper.
 */
package com.oblera.scm.evrezo.network.category.model.mapper;

import dagger.internal.Provider;

public final class NetworkHomeCategoryToHomeCategoryMapper_Factory implements Provider {
  @Override
  public NetworkHomeCategoryToHomeCategoryMapper get() {
    return newInstance();
  }

  public static NetworkHomeCategoryToHomeCategoryMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static and free of provider lookups, so it constructs the mapper without needing a factory
   * instance.
   */
  public static NetworkHomeCategoryToHomeCategoryMapper newInstance() {
    return new NetworkHomeCategoryToHomeCategoryMapper();
  }

  public static final class InstanceHolder {
    static final NetworkHomeCategoryToHomeCategoryMapper_Factory INSTANCE = new NetworkHomeCategoryToHomeCategoryMapper_Factory();

    private InstanceHolder() {}
  }
}
