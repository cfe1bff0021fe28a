package com.oblera.scm.evrezo.d2d.flow;

import Sh.c_2;

import Ul.a_2;

import android.content.Context;

import com.oblera.scm.evrezo.d2d.flow.view.D2DFlowType;

import om.K_2;

/**
 * Each get() builds a fresh FlowBuilder and reads both providers again, so nothing is cached at
 * this level.
 */
public final class FlowBuilder_Factory implements c_2 {
    private final c_2 contextProvider;
    private final c_2 flowTypeProvider;

    public FlowBuilder_Factory(c_2 provider, c_2 provider2) {
        this.contextProvider = provider;
        this.flowTypeProvider = provider2;
    }

    /**
     * Argument order is context first, then flow type.
     */
    public static FlowBuilder_Factory create(c_2 provider, c_2 provider2) {
        return new FlowBuilder_Factory(provider, provider2);
    }

    /**
     * Same as the other create, except each raw provider is first passed through K_2.o.
     */
    public static FlowBuilder_Factory create(a_2 rawProvider, a_2 rawProvider2) {
        return new FlowBuilder_Factory(K_2.o(rawProvider), K_2.o(rawProvider2));
    }

    public static FlowBuilder newInstance(Context context, D2DFlowType d2DFlowType) {
        return new FlowBuilder(context, d2DFlowType);
    }

    @Override
    public FlowBuilder get() {
        return newInstance((Context) this.contextProvider.get(), (D2DFlowType) this.flowTypeProvider.get());
    }
}
