/*
 * Writes a RegionFilterPresenter into a RegionFilterActivity's presenter field. The static
 * injectPresenter is the step DaggerRegionFilterComponent calls directly, bypassing the provider,
 * so renaming the field or narrowing its visibility breaks both paths.
 */
package com.oblera.scm.evrezo.features.regionfilter.view;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionFilterActivity_MembersInjector implements MembersInjector<RegionFilterActivity> {
  private final Provider<RegionFilterPresenter> presenterProvider;

  public RegionFilterActivity_MembersInjector(
      Provider<RegionFilterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RegionFilterActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RegionFilterActivity instance,
      RegionFilterPresenter presenter) {
    instance.presenter = presenter;
  }
}
