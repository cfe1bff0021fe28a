/*
 * Dagger members injector that fills MediaPagerAdapter's Picasso field from a provider;
 * injectMembers gets one instance per call and hands it to injectPicasso.
 */
package com.oblera.scm.evrezo.ui.adapter;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaPagerAdapter_MembersInjector implements MembersInjector<MediaPagerAdapter> {
    private final Provider<Picasso> picassoProvider;

    public MediaPagerAdapter_MembersInjector(Provider<Picasso> picassoProvider) {
        this.picassoProvider = picassoProvider;
    }

    @Override
    public void injectMembers(MediaPagerAdapter instance) {
        injectPicasso(instance, picassoProvider.get());
    }

    public static void injectPicasso(MediaPagerAdapter instance, Picasso picasso) {
        // A direct field write, possible because the field is protected and this class is in the
        // same package.
        instance.picasso = picasso;
    }
}
