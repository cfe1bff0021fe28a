/*
 * Dagger factory for BoxManager, which needs no dependencies. Every get builds a new BoxManager.
 */
package com.oblera.scm.evrezo.d2d;

import dagger.internal.Factory;

public final class BoxManager_Factory implements Factory<BoxManager> {
  @Override
  public BoxManager get() {
    return newInstance();
  }

  public static BoxManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BoxManager newInstance() {
    return new BoxManager();
  }

  /**
   * The JVM initializes INSTANCE once, when create first touches this holder class.
   */
  public static final class InstanceHolder {
    static final BoxManager_Factory INSTANCE = new BoxManager_Factory();

    private InstanceHolder() {
    }
  }
}
