package com.oblera.scm.evrezo.d2d.flow.packagesizes;

import Kh.a_2;

import Sh.c_2;

import resources.ResourceHelper;

import om.K_2;

/**
 * Assigns the view's presenter and resources fields directly. Those fields must stay non-private,
 * or these static setters cannot reach them.
 */
public final class PackageSizesView_MembersInjector implements a_2 {
    private final c_2 presenterProvider;
    private final c_2 resourcesProvider;

    public PackageSizesView_MembersInjector(c_2 presenterProvider, c_2 resourcesProvider) {
        this.presenterProvider = presenterProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static a_2 create(c_2 presenterProvider, c_2 resourcesProvider) {
        return new PackageSizesView_MembersInjector(presenterProvider, resourcesProvider);
    }

    public static a_2 create(Ul.a_2 presenterProvider, Ul.a_2 resourcesProvider) {
        return new PackageSizesView_MembersInjector(K_2.o(presenterProvider), K_2.o(resourcesProvider));
    }

    public static void injectPresenter(PackageSizesView packageSizesView, PackageSizesPresenter packageSizesPresenter) {
        packageSizesView.presenter = packageSizesPresenter;
    }

    public static void injectResources(PackageSizesView packageSizesView, ResourceHelper resourceHelper) {
        packageSizesView.resources = resourceHelper;
    }

    /**
     * Untyped entry point. Anything other than a PackageSizesView throws ClassCastException.
     */
    public void injectMembers(Object object) {
        injectMembers((PackageSizesView) object);
    }

    /**
     * Both providers are queried on every call, so each view gets whatever instances they return
     * at that time. The presenter is set before the resources.
     */
    public void injectMembers(PackageSizesView packageSizesView) {
        PackageSizesView_MembersInjector.injectPresenter(packageSizesView, (PackageSizesPresenter) this.presenterProvider.get());
        PackageSizesView_MembersInjector.injectResources(packageSizesView, (ResourceHelper) this.resourcesProvider.get());
    }
}
