package com.oblera.scm.evrezo.d2d.tracking.email.view;

import dagger.internal.Factory;

import provider.InstanceProvider;

import com.oblera.scm.evrezo.d2d.data.D2DAgent;

import adapter.ProviderAdapters;

/**
 * Each get() produces a new D2DTrackingFromEmailPresenter; whether presenters share a D2DAgent
 * depends on agentProvider.
 */
public final class D2DTrackingFromEmailPresenter_Factory implements Factory {
    private final Factory agentProvider;

    public D2DTrackingFromEmailPresenter_Factory(Factory agentProvider) {
        this.agentProvider = agentProvider;
    }

    public static D2DTrackingFromEmailPresenter_Factory create(InstanceProvider agentProvider) {
        return new D2DTrackingFromEmailPresenter_Factory(ProviderAdapters.asFactory(agentProvider));
    }

    public static D2DTrackingFromEmailPresenter_Factory create(Factory agentProvider) {
        return new D2DTrackingFromEmailPresenter_Factory(agentProvider);
    }

    /**
     * Static, so code holding a D2DAgent can build a presenter without a factory.
     */
    public static D2DTrackingFromEmailPresenter newInstance(D2DAgent d2DAgent) {
        return new D2DTrackingFromEmailPresenter(d2DAgent);
    }

    @Override // InstanceProvider
    public D2DTrackingFromEmailPresenter get() {
        return newInstance((D2DAgent) this.agentProvider.get());
    }
}
