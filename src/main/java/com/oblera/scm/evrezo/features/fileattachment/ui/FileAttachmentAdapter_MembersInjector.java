/*
 * Sets the Picasso field of a FileAttachmentAdapter. injectMembers fetches a value from the
 * Provider on each call, and the static injectPicasso writes the adapter's protected field
 * directly from this package.
 */
package com.oblera.scm.evrezo.features.fileattachment.ui;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileAttachmentAdapter_MembersInjector implements MembersInjector<FileAttachmentAdapter> {
  private final Provider<Picasso> picassoProvider;

  public FileAttachmentAdapter_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(FileAttachmentAdapter instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPicasso(FileAttachmentAdapter instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
