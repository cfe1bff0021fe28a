/*
 * Dagger members injector that writes a presenter and a StringResolver into the presenter and
 * resources fields of an existing PackageSizesView. injectMembers fetches one value from each
 * provider, presenter first, and stores each value through the static helpers, which other Dagger
 * code can also call on their own. Both create overloads yield the same kind of injector, and the
 * javax.inject one adapts its providers first.
 */
package com.oblera.scm.evrezo.d2d.flow.packagesizes;

import dagger.MembersInjector;

import dagger.internal.Provider;

import app.resources.StringResolver;

import dagger.internal.Providers;

public final class PackageSizesView_MembersInjector implements MembersInjector {
    private final Provider presenterProvider;
    private final Provider resourcesProvider;

    /**
     * The first argument must supply PackageSizesPresenter and the second StringResolver; both are
     * raw Provider, so a swap compiles and shows up only as ClassCastException in injectMembers.
     */
    public PackageSizesView_MembersInjector(Provider presenterProvider, Provider resourcesProvider) {
        this.presenterProvider = presenterProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static MembersInjector create(Provider presenterProvider, Provider resourcesProvider) {
        return new PackageSizesView_MembersInjector(presenterProvider, resourcesProvider);
    }

    public static MembersInjector create(javax.inject.Provider presenterProvider, javax.inject.Provider resourcesProvider) {
        return new PackageSizesView_MembersInjector(Providers.asDaggerProvider(presenterProvider), Providers.asDaggerProvider(resourcesProvider));
    }

    public static void injectPresenter(PackageSizesView packageSizesView, PackageSizesPresenter packageSizesPresenter) {
        packageSizesView.presenter = packageSizesPresenter;
    }

    public static void injectResources(PackageSizesView packageSizesView, StringResolver resourceHelper) {
        packageSizesView.resources = resourceHelper;
    }

    public void injectMembers(Object object) {
        injectMembers((PackageSizesView) object);
    }

    public void injectMembers(PackageSizesView packageSizesView) {
        PackageSizesView_MembersInjector.injectPresenter(packageSizesView, (PackageSizesPresenter) this.presenterProvider.get());
        PackageSizesView_MembersInjector.injectResources(packageSizesView, (StringResolver) this.resourcesProvider.get());
    }
}
