/*
 * Creates BuyersideOrderPresenter objects through their no-argument constructor, using one lazily
 * created factory instance.
 */
package com.oblera.scm.evrezo.d2d.buyerside.view;

import dagger.internal.Factory;

public final class BuyersideOrderPresenter_Factory implements Factory<BuyersideOrderPresenter> {
  @Override
  public BuyersideOrderPresenter get() {
    // Every get() builds a new presenter, and nothing is cached.
    return newInstance();
  }

  public static BuyersideOrderPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuyersideOrderPresenter newInstance() {
    return new BuyersideOrderPresenter();
  }

  /**
   * The holder delays building INSTANCE until create() first touches it, and Java class
   * initialization makes that creation thread-safe.
   */
  public static final class InstanceHolder {
    private static final BuyersideOrderPresenter_Factory INSTANCE = new BuyersideOrderPresenter_Factory();

    private InstanceHolder() {}
  }
}
