/*
 * Fills the presenter and logoutUseCase fields of a D2DTrackingFromEmailActivity by writing them
 * directly, so those fields must be reachable from this package. injectMembers takes one instance
 * from each stored provider per call, presenter first, then the logout use case.
 */
package com.oblera.scm.evrezo.d2d.tracking.email.view;

import dagger.MembersInjector;

import dagger.internal.Provider;

import app.auth2.LogoutUseCase;

import dagger.internal.Providers;

public final class D2DTrackingFromEmailActivity_MembersInjector implements MembersInjector {
    private final Provider logoutUseCaseProvider;
    private final Provider presenterProvider;

    /**
     * Parameter order is presenter then logout use case, matching both create overloads; swapping
     * the arguments would swap which provider fills which field and throw ClassCastException at
     * the casts in injectMembers.
     */
    public D2DTrackingFromEmailActivity_MembersInjector(Provider presenterProvider, Provider logoutUseCaseProvider) {
        this.presenterProvider = presenterProvider;
        this.logoutUseCaseProvider = logoutUseCaseProvider;
    }

    public static MembersInjector create(Provider presenterProvider, Provider logoutUseCaseProvider) {
        return new D2DTrackingFromEmailActivity_MembersInjector(presenterProvider, logoutUseCaseProvider);
    }

    public static MembersInjector create(javax.inject.Provider presenterProvider, javax.inject.Provider logoutUseCaseProvider) {
        return new D2DTrackingFromEmailActivity_MembersInjector(Providers.asDaggerProvider(presenterProvider), Providers.asDaggerProvider(logoutUseCaseProvider));
    }

    public static void injectLogoutUseCase(D2DTrackingFromEmailActivity d2DTrackingFromEmailActivity, LogoutUseCase logoutUseCase) {
        d2DTrackingFromEmailActivity.logoutUseCase = logoutUseCase;
    }

    public static void injectPresenter(D2DTrackingFromEmailActivity d2DTrackingFromEmailActivity, D2DTrackingFromEmailPresenter d2DTrackingFromEmailPresenter) {
        d2DTrackingFromEmailActivity.presenter = d2DTrackingFromEmailPresenter;
    }

    /**
     * Untyped entry required by MembersInjector; passing anything other than a
     * D2DTrackingFromEmailActivity throws ClassCastException here.
     */
    public void injectMembers(Object instance) {
        injectMembers((D2DTrackingFromEmailActivity) instance);
    }

    public void injectMembers(D2DTrackingFromEmailActivity d2DTrackingFromEmailActivity) {
        injectPresenter(d2DTrackingFromEmailActivity, (D2DTrackingFromEmailPresenter) this.presenterProvider.get());
        injectLogoutUseCase(d2DTrackingFromEmailActivity, (LogoutUseCase) this.logoutUseCaseProvider.get());
    }
}
