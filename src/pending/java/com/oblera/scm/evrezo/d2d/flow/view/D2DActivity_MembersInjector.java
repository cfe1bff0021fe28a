package com.oblera.scm.evrezo.d2d.flow.view;

import Sh.c_2;

import com.oblera.scm.evrezo.d2d.flow.FlowBuilder;

import om.K_2;

import account.AccountProvider;

/**
 * Assigns the activity's flowBuilder, accountProvider and presenter fields directly, so none of
 * them can be private.
 */
public final class D2DActivity_MembersInjector implements Kh.a_2 {
    private final c_2 accountProvider;
    private final c_2 flowBuilderProvider;
    private final c_2 presenterProvider;

    /**
     * The parameter order (flowBuilder, account, presenter) differs from the field declaration
     * order. All three share the type c_2, so a swapped argument compiles and only fails as a
     * ClassCastException in injectMembers.
     */
    public D2DActivity_MembersInjector(c_2 flowBuilderProvider, c_2 accountProvider, c_2 presenterProvider) {
        this.flowBuilderProvider = flowBuilderProvider;
        this.accountProvider = accountProvider;
        this.presenterProvider = presenterProvider;
    }

    public static Kh.a_2 create(c_2 flowBuilderProvider, c_2 accountProvider, c_2 presenterProvider) {
        return new D2DActivity_MembersInjector(flowBuilderProvider, accountProvider, presenterProvider);
    }

    public static Kh.a_2 create(Ul.a_2 flowBuilderProvider, Ul.a_2 accountProvider, Ul.a_2 presenterProvider) {
        return new D2DActivity_MembersInjector(K_2.o(flowBuilderProvider), K_2.o(accountProvider), K_2.o(presenterProvider));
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

    /**
     * Untyped entry point. Anything other than a D2DActivity throws ClassCastException.
     */
    public void injectMembers(Object object) {
        injectMembers((D2DActivity) object);
    }

    /**
     * Fields are set in the order flowBuilder, account, presenter. An exception from a later
     * provider leaves the earlier fields already assigned.
     */
    public void injectMembers(D2DActivity d2DActivity) {
        D2DActivity_MembersInjector.injectFlowBuilder(d2DActivity, (FlowBuilder) this.flowBuilderProvider.get());
        D2DActivity_MembersInjector.injectAccountProvider(d2DActivity, (AccountProvider) this.accountProvider.get());
        D2DActivity_MembersInjector.injectPresenter(d2DActivity, (D2DPresenter) this.presenterProvider.get());
    }
}
