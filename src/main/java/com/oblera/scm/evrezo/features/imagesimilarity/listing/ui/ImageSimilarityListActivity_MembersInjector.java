/*
 * Sets the listAdapter and presenter fields of an ImageSimilarityListActivity from two Providers,
 * calling get on each Provider every time injectMembers runs, so any scoping of those values is
 * decided by the Providers.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.ui;

import com.oblera.scm.evrezo.features.listing.v2.ui.adapter.AdListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageSimilarityListActivity_MembersInjector implements MembersInjector<ImageSimilarityListActivity> {
  private final Provider<AdListAdapter> listAdapterProvider;

  private final Provider<ImageSimilarityPresenter> presenterProvider;

  public ImageSimilarityListActivity_MembersInjector(Provider<AdListAdapter> listAdapterProvider,
      Provider<ImageSimilarityPresenter> presenterProvider) {
    this.listAdapterProvider = listAdapterProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ImageSimilarityListActivity instance) {
    // The adapter is assigned before the presenter, and the static setters below can also be
    // called directly with ready-made values, bypassing the Providers.
    injectListAdapter(instance, listAdapterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectListAdapter(ImageSimilarityListActivity instance,
      AdListAdapter listAdapter) {
    instance.listAdapter = listAdapter;
  }

  public static void injectPresenter(ImageSimilarityListActivity instance,
      ImageSimilarityPresenter presenter) {
    instance.presenter = presenter;
  }
}
