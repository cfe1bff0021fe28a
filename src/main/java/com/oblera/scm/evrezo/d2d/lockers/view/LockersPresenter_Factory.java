/*
 * Dagger factory for LockersPresenter: get takes a GetPackagePointsUseCase from the stored
 * provider and hands it to newInstance, which calls the constructor; create only wraps the
 * provider.
 */
package com.oblera.scm.evrezo.d2d.lockers.view;

import app.network.usecase.GetPackagePointsUseCase;

import dagger.internal.Provider;

public final class LockersPresenter_Factory implements Provider {
  private final Provider getPackagePointsProvider;

  private LockersPresenter_Factory(Provider getPackagePointsProvider) {
    this.getPackagePointsProvider = getPackagePointsProvider;
  }

  @Override
  public LockersPresenter get() {
    // The cast throws ClassCastException if create was given a provider of another type.
    return newInstance((GetPackagePointsUseCase) getPackagePointsProvider.get());
  }

  public static LockersPresenter_Factory create(
      Provider getPackagePointsProvider) {
    return new LockersPresenter_Factory(getPackagePointsProvider);
  }

  public static LockersPresenter newInstance(GetPackagePointsUseCase getPackagePoints) {
    return new LockersPresenter(getPackagePoints);
  }
}
