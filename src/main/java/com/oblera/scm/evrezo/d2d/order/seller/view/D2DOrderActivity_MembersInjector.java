/*
 * Fills the presenter, account provider, Braze manager and message bus fields of a
 * D2DOrderActivity from four Dagger providers. The providers are stored at construction. Each
 * injectMembers call asks every provider for a value and hands it to a static setter that writes
 * the activity's field directly. The static setters can also be called on their own to set a
 * single field.
 */
package com.oblera.scm.evrezo.d2d.order.seller.view;

import app.account4.AccountProvider;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.utils.MessageBus;

public final class D2DOrderActivity_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider presenterProvider;

  private final javax.inject.Provider accountProvider;

  private final javax.inject.Provider brazeManagerProvider;

  private final javax.inject.Provider messageBusProvider;

  public D2DOrderActivity_MembersInjector(javax.inject.Provider presenterProvider,
      javax.inject.Provider accountProvider, javax.inject.Provider brazeManagerProvider,
      javax.inject.Provider messageBusProvider) {
    this.presenterProvider = presenterProvider;
    this.accountProvider = accountProvider;
    this.brazeManagerProvider = brazeManagerProvider;
    this.messageBusProvider = messageBusProvider;
  }

  public static dagger.MembersInjector create(javax.inject.Provider presenterProvider,
      javax.inject.Provider accountProvider, javax.inject.Provider brazeManagerProvider,
      javax.inject.Provider messageBusProvider) {
    return new D2DOrderActivity_MembersInjector(presenterProvider, accountProvider, brazeManagerProvider, messageBusProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // The cast means any instance that is not a D2DOrderActivity fails with ClassCastException.
    injectMembers((D2DOrderActivity) instance);
  }

  public void injectMembers(D2DOrderActivity instance) {
    // Providers are queried in this fixed order on every call, so a provider that creates objects
    // yields a new one per injection.
    injectPresenter(instance, (D2DOrderPresenter) presenterProvider.get());
    injectAccountProvider(instance, (AccountProvider) accountProvider.get());
    injectBrazeManager(instance, (BrazeManager) brazeManagerProvider.get());
    injectMessageBus(instance, (MessageBus) messageBusProvider.get());
  }

  public static void injectAccountProvider(D2DOrderActivity instance,
      AccountProvider accountProvider) {
    instance.accountProvider = accountProvider;
  }

  public static void injectBrazeManager(D2DOrderActivity instance,
      BrazeManager brazeManager) {
    instance.brazeManager = brazeManager;
  }

  public static void injectMessageBus(D2DOrderActivity instance, MessageBus messageBus) {
    instance.messageBus = messageBus;
  }

  public static void injectPresenter(D2DOrderActivity instance, D2DOrderPresenter presenter) {
    instance.presenter = presenter;
  }
}
