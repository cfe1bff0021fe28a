/*
 * Fills LockersActivity's presenter and configValues fields: create stores the two providers, and
 * injectMembers pulls one object from each and assigns it through the static setters, which can
 * also be called directly with ready objects.
 */
package com.oblera.scm.evrezo.d2d.lockers.view;

import dagger.internal.Provider;

import app.config2.RemoteConfigHelper;

import dagger.MembersInjector;

public final class LockersActivity_MembersInjector implements MembersInjector {
  private final Provider presenterProvider;

  private final Provider configValuesProvider;

  private LockersActivity_MembersInjector(Provider presenterProvider,
      Provider configValuesProvider) {
    this.presenterProvider = presenterProvider;
    this.configValuesProvider = configValuesProvider;
  }

  public void injectMembers(Object instance) {
    // Untyped bridge for the raw MembersInjector interface; a non-LockersActivity argument throws
    // ClassCastException.
    injectMembers((LockersActivity) instance);
  }

  public void injectMembers(LockersActivity instance) {
    // The presenter is set before configValues, and both providers are asked again on every call.
    injectPresenter(instance, (LockersPresenter) presenterProvider.get());
    injectConfigValues(instance, (RemoteConfigHelper) configValuesProvider.get());
  }

  public static MembersInjector create(
      Provider presenterProvider,
      Provider configValuesProvider) {
    return new LockersActivity_MembersInjector(presenterProvider, configValuesProvider);
  }

  public static void injectPresenter(LockersActivity instance, LockersPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectConfigValues(LockersActivity instance, RemoteConfigHelper configValues) {
    instance.configValues = configValues;
  }
}
