/*
 * Sets the presenter field of a BuyersideOrderActivity from a provider. create() wraps the
 * provider, and each injectMembers call fetches one presenter and assigns it.
 */
package com.oblera.scm.evrezo.d2d.buyerside.view;

import dagger.MembersInjector;

public final class BuyersideOrderActivity_MembersInjector implements MembersInjector<BuyersideOrderActivity> {
  private final javax.inject.Provider<BuyersideOrderPresenter> presenterProvider;

  public BuyersideOrderActivity_MembersInjector(
      javax.inject.Provider<BuyersideOrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BuyersideOrderActivity> create(
      javax.inject.Provider<BuyersideOrderPresenter> presenterProvider) {
    return new BuyersideOrderActivity_MembersInjector(presenterProvider);
  }

  /**
   * Writes the field directly, for callers that already hold a presenter.
   */
  public static void injectPresenter(BuyersideOrderActivity instance,
      BuyersideOrderPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(BuyersideOrderActivity instance) {
    // Calls get() on every injection, so the provider passed in decides whether the activity
    // receives a shared presenter or a fresh one.
    injectPresenter(instance, presenterProvider.get());
  }
}
