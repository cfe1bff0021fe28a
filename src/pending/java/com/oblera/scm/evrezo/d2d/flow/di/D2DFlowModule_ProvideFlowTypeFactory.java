package com.oblera.scm.evrezo.d2d.flow.di;

import Sh.c_2;

import Ul.a_2;

import android.content.Context;

import com.oblera.scm.evrezo.d2d.flow.view.D2DFlowType;

import om.K_2;

/**
 * The flow type is recomputed from the supplied Context on every get(). The field name says
 * activity, but any Context is accepted.
 */
public final class D2DFlowModule_ProvideFlowTypeFactory implements c_2 {
    private final c_2 activityProvider;

    public D2DFlowModule_ProvideFlowTypeFactory(c_2 provider) {
        this.activityProvider = provider;
    }

    public static D2DFlowModule_ProvideFlowTypeFactory create(c_2 provider) {
        return new D2DFlowModule_ProvideFlowTypeFactory(provider);
    }

    public static D2DFlowModule_ProvideFlowTypeFactory create(a_2 rawProvider) {
        return new D2DFlowModule_ProvideFlowTypeFactory(K_2.o(rawProvider));
    }

    public static D2DFlowType provideFlowType(Context context) {
        D2DFlowType d2DFlowType = D2DFlowModule.INSTANCE.provideFlowType(context);
        // The value returned is exactly the one the module produced after this call.
        mo.a_2.m(d2DFlowType);
        return d2DFlowType;
    }

    @Override
    public D2DFlowType get() {
        return provideFlowType((Context) this.activityProvider.get());
    }
}
