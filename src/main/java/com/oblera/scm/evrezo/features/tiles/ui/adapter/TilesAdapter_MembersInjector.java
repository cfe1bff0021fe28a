/*
 * Fills a TilesAdapter's protected picasso field, asking the provider on each injectMembers call
 * or taking a value directly through the static method.
 */
package com.oblera.scm.evrezo.features.tiles.ui.adapter;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TilesAdapter_MembersInjector implements MembersInjector<TilesAdapter> {
  private final Provider<Picasso> picassoProvider;

  public TilesAdapter_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

    @Override
  public void injectMembers(TilesAdapter instance) {
    injectPicasso(instance, picassoProvider.get());
  }

    public static void injectPicasso(TilesAdapter instance, Picasso picasso) {
    // Same-package access lets this write the protected field directly.
    instance.picasso = picasso;
  }
}
