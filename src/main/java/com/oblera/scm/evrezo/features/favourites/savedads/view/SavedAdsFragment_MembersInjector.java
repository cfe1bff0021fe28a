/*
 * Dagger members injector that sets the presenter and adapter fields of a SavedAdsFragment. It
 * takes the values from two providers in injectMembers, or from callers such as a generated
 * component through the static methods.
 */
package com.oblera.scm.evrezo.features.favourites.savedads.view;

import com.oblera.scm.evrezo.features.listing.v2.ui.adapter.AdListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedAdsFragment_MembersInjector implements MembersInjector<SavedAdsFragment> {
  private final Provider<SavedAdsPresenter> presenterProvider;

  private final Provider<AdListAdapter> adapterProvider;

  public SavedAdsFragment_MembersInjector(Provider<SavedAdsPresenter> presenterProvider,
      Provider<AdListAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(SavedAdsFragment instance) {
    // Asks each provider for a value on every call, so what the fragment gets depends on how the
    // provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter must stay visible to this package and must not be
   * private.
   */
  public static void injectPresenter(SavedAdsFragment instance,
      SavedAdsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(SavedAdsFragment instance,
      AdListAdapter adapter) {
    instance.adapter = adapter;
  }
}
