/*
 * Sets a GalleryAdapter's picasso field: injectMembers asks the Provider for a value on each call
 * and hands it to the static injectPicasso, which writes the field directly.
 */
package com.mitalio.pick;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryAdapter_MembersInjector implements MembersInjector<GalleryAdapter> {

  private final Provider<Picasso> picassoProvider;

  public GalleryAdapter_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }


  @Override
  public void injectMembers(GalleryAdapter instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPicasso(GalleryAdapter instance, Picasso picasso) {
    instance.picasso = picasso;
  }
  
}
