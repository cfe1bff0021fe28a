/*
 * Implements Dagger's MembersInjector for ImageDisplayer. injectMembers takes a Picasso from the
 * provider and writes it into the protected field through the static injectPicasso, which can
 * reach that field because both classes share a package.
 */
package com.oblera.scm.evrezo.network.image;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageDisplayer_MembersInjector implements MembersInjector<ImageDisplayer> {
    private final Provider<Picasso> picassoProvider;

    public ImageDisplayer_MembersInjector(Provider<Picasso> picassoProvider) {
        this.picassoProvider = picassoProvider;
    }

    @Override
    public void injectMembers(ImageDisplayer instance) {
        injectPicasso(instance, picassoProvider.get());
    }

    public static void injectPicasso(ImageDisplayer instance, Picasso picasso) {
        instance.picasso = picasso;
    }
}
