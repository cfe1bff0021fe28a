/*
 * Dagger members injector that fills the flowBuilder, accountProvider and presenter fields of a
 * D2DActivity from three stored providers. injectMembers asks each provider once, in the order
 * flow builder, account provider, presenter. It writes the values through the static helpers,
 * which other Dagger code may also call one at a time. Both create overloads keep the
 * constructor's parameter order, and the javax.inject one adapts each provider with
 * Providers.asDaggerProvider first.
 */
package com.oblera.scm.evrezo.d2d.flow.view;

import dagger.MembersInjector;

import dagger.internal.Provider;

import com.oblera.scm.evrezo.d2d.flow.FlowBuilder;

import dagger.internal.Providers;

import app.account4.AccountProvider;

public final class D2DActivity_MembersInjector implements MembersInjector {
    private final Provider accountProvider;
    private final Provider flowBuilderProvider;
    private final Provider presenterProvider;

    /**
     * The parameter order (flowBuilder, account, presenter) differs from the field declaration
     * order. All three share the type Provider, so a swapped argument compiles and only fails as a
     * ClassCastException in injectMembers.
     */
    public D2DActivity_MembersInjector(Provider flowBuilderProvider, Provider accountProvider, Provider presenterProvider) {
        this.flowBuilderProvider = flowBuilderProvider;
        this.accountProvider = accountProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Arguments go straight to the constructor in the same order, so callers must pass the flow
     * builder provider first.
     */
    public static MembersInjector create(Provider flowBuilderProvider, Provider accountProvider, Provider presenterProvider) {
        return new D2DActivity_MembersInjector(flowBuilderProvider, accountProvider, presenterProvider);
    }

    public static MembersInjector create(javax.inject.Provider flowBuilderProvider, javax.inject.Provider accountProvider, javax.inject.Provider presenterProvider) {
        return new D2DActivity_MembersInjector(Providers.asDaggerProvider(flowBuilderProvider), Providers.asDaggerProvider(accountProvider), Providers.asDaggerProvider(presenterProvider));
    }

    public static void injectFlowBuilder(D2DActivity d2DActivity, FlowBuilder flowBuilder) {
        d2DActivity.flowBuilder = flowBuilder;
    }

    public static void injectAccountProvider(D2DActivity d2DActivity, AccountProvider accountProvider) {
        d2DActivity.accountProvider = accountProvider;
    }

    public static void injectPresenter(D2DActivity d2DActivity, D2DPresenter d2DPresenter) {
        d2DActivity.presenter = d2DPresenter;
    }

    public void injectMembers(Object object) {
        injectMembers((D2DActivity) object);
    }

    /**
     * The values are fetched in turn. If one provider throws, the fields set before it keep their
     * new values and the later fields are left as they were.
     */
    public void injectMembers(D2DActivity d2DActivity) {
        D2DActivity_MembersInjector.injectFlowBuilder(d2DActivity, (FlowBuilder) this.flowBuilderProvider.get());
        D2DActivity_MembersInjector.injectAccountProvider(d2DActivity, (AccountProvider) this.accountProvider.get());
        D2DActivity_MembersInjector.injectPresenter(d2DActivity, (D2DPresenter) this.presenterProvider.get());
    }
}
