/*
 * Sets three fields of a D2DTrackingFragment from Dagger providers: its presenter, its Picasso
 * image loader and its config values. injectMembers asks each provider once per call and passes
 * the result to a static setter. The static setters can also be called on their own with values
 * the caller already holds.
 */
package com.oblera.scm.evrezo.d2d.tracking.list.view;

import com.oblera.scm.evrezo.config.ConfigValues;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class D2DTrackingFragment_MembersInjector implements MembersInjector<D2DTrackingFragment> {
    private final Provider<D2DTrackingPresenter> presenterProvider;
    private final Provider<Picasso> picassoProvider;
    private final Provider<ConfigValues> configValuesProvider;

    public D2DTrackingFragment_MembersInjector(Provider<D2DTrackingPresenter> presenterProvider, Provider<Picasso> picassoProvider, Provider<ConfigValues> configValuesProvider) {
        this.presenterProvider = presenterProvider;
        this.picassoProvider = picassoProvider;
        this.configValuesProvider = configValuesProvider;
    }

    @Override
    public void injectMembers(D2DTrackingFragment instance) {
        // Fields are set in a fixed order, presenter first. If a provider throws, the fields
        // before it are already set and the later ones stay as they were.
        injectPresenter(instance, presenterProvider.get());
        injectPicasso(instance, picassoProvider.get());
        injectConfigValues(instance, configValuesProvider.get());
    }

    /**
     * Writes the field directly, so the field must be visible from this package.
     */
    public static void injectPresenter(D2DTrackingFragment instance, D2DTrackingPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPicasso(D2DTrackingFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectConfigValues(D2DTrackingFragment instance, ConfigValues configValues) {
        instance.configValues = configValues;
    }
}
