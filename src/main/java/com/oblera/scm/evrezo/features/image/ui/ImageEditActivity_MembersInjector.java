/*
 * Sets the Picasso field of an ImageEditActivity. injectMembers pulls a value from the Provider on
 * each call and hands it to injectPicasso, which writes the activity's field directly from this
 * package.
 */
package com.oblera.scm.evrezo.features.image.ui;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageEditActivity_MembersInjector implements MembersInjector<ImageEditActivity> {
  private final Provider<Picasso> picassoProvider;

  public ImageEditActivity_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(ImageEditActivity instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPicasso(ImageEditActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
