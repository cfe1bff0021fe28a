/*
 * Builds FlowBuilder instances for Dagger from two providers, one for the Android Context and one
 * for the D2DFlowType. Callers obtain a factory through either create overload and then call get,
 * which pulls a value from each provider and passes both to newInstance.
 */
package com.oblera.scm.evrezo.d2d.flow;

import dagger.internal.Provider;

import dagger.internal.Factory;

import android.content.Context;

import com.oblera.scm.evrezo.d2d.flow.view.D2DFlowType;

import dagger.internal.Providers;

public final class FlowBuilder_Factory implements Factory {
    private final Provider contextProvider;
    private final Provider flowTypeProvider;

    public FlowBuilder_Factory(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.flowTypeProvider = provider2;
    }

    public static FlowBuilder_Factory create(Provider provider, Provider provider2) {
        return new FlowBuilder_Factory(provider, provider2);
    }

    public static FlowBuilder_Factory create(javax.inject.Provider rawProvider, javax.inject.Provider rawProvider2) {
        return new FlowBuilder_Factory(Providers.asDaggerProvider(rawProvider), Providers.asDaggerProvider(rawProvider2));
    }

    public static FlowBuilder newInstance(Context context, D2DFlowType d2DFlowType) {
        return new FlowBuilder(context, d2DFlowType);
    }

    @Override
    public FlowBuilder get() {
        // Nothing is cached here: each call asks both providers again and returns a new
        // FlowBuilder.
        return newInstance((Context) this.contextProvider.get(), (D2DFlowType) this.flowTypeProvider.get());
    }
}
