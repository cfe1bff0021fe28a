/*
 * Creates a D2DTrackingFromEmailPresenter around a D2DAgent. Each get call asks agentProvider for
 * an agent and builds a new presenter, so a fresh presenter comes back every time unless a caller
 * keeps one.
 */
package com.oblera.scm.evrezo.d2d.tracking.email.view;

import dagger.internal.Factory;

import dagger.internal.Provider;

import com.oblera.scm.evrezo.d2d.data.D2DAgent;

import dagger.internal.Providers;

public final class D2DTrackingFromEmailPresenter_Factory implements Factory {
    private final Provider agentProvider;

    public D2DTrackingFromEmailPresenter_Factory(Provider agentProvider) {
        this.agentProvider = agentProvider;
    }

    /**
     * Wraps a javax.inject provider so the single constructor can store it as a dagger provider.
     */
    public static D2DTrackingFromEmailPresenter_Factory create(javax.inject.Provider agentProvider) {
        return new D2DTrackingFromEmailPresenter_Factory(Providers.asDaggerProvider(agentProvider));
    }

    public static D2DTrackingFromEmailPresenter_Factory create(Provider agentProvider) {
        return new D2DTrackingFromEmailPresenter_Factory(agentProvider);
    }

    public static D2DTrackingFromEmailPresenter newInstance(D2DAgent d2DAgent) {
        return new D2DTrackingFromEmailPresenter(d2DAgent);
    }

    @Override // InstanceProvider
    public D2DTrackingFromEmailPresenter get() {
        return newInstance((D2DAgent) this.agentProvider.get());
    }
}
