/*
 * Supplies the D2DFlowType by passing a Context from the activity provider to
 * D2DFlowModule.INSTANCE.provideFlowType. get fetches the context on each call, so the flow type
 * is worked out again every time.
 */
package com.oblera.scm.evrezo.d2d.flow.di;

import dagger.internal.Provider;

import dagger.internal.Factory;

import android.content.Context;

import com.oblera.scm.evrezo.d2d.flow.view.D2DFlowType;

import dagger.internal.Providers;

public final class D2DFlowModule_ProvideFlowTypeFactory implements Factory {
    private final Provider activityProvider;

    public D2DFlowModule_ProvideFlowTypeFactory(Provider provider) {
        this.activityProvider = provider;
    }

    public static D2DFlowModule_ProvideFlowTypeFactory create(Provider provider) {
        return new D2DFlowModule_ProvideFlowTypeFactory(provider);
    }

    public static D2DFlowModule_ProvideFlowTypeFactory create(javax.inject.Provider rawProvider) {
        return new D2DFlowModule_ProvideFlowTypeFactory(Providers.asDaggerProvider(rawProvider));
    }

    public static D2DFlowType provideFlowType(Context context) {
        D2DFlowType d2DFlowType = D2DFlowModule.INSTANCE.provideFlowType(context);
        // A null result from the module method throws here, rather than letting a null flow type
        // reach FlowBuilder or AddressesHandler.
        dagger.internal.Preconditions.checkNotNullFromProvides(d2DFlowType);
        return d2DFlowType;
    }

    @Override
    public D2DFlowType get() {
        return provideFlowType((Context) this.activityProvider.get());
    }
}
