package com.oblera.scm.evrezo.d2d.flow.information;

import Ph.o_2;

import Rh.b;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Injection runs from the super constructor, before InformationView's field initializers. Its
 * injected fields must have no initializers, or the injected values would be overwritten.
 */
public abstract class Hilt_InformationView extends NestedScrollView implements b {
    private o_2 componentManager;
    private boolean injected;

    public Hilt_InformationView(Context context) {
        super(context, null);
        // Edit mode skips injection, leaving presenter and terms unset.
        if (!isInEditMode()) {
            inject();
        }
    }

    public Hilt_InformationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!isInEditMode()) {
            inject();
        }
    }

    public o_2 createComponentManager() {
        return new o_2(this, false);
    }

    public final o_2 componentManagerImpl() {
        // The manager is created lazily and without synchronization, so only one thread should
        // reach it.
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerImpl().generatedComponent();
    }

    public void inject() {
        // The flag is raised before injecting, so every later call is a no-op, including after a
        // failed injection.
        if (!this.injected) {
            this.injected = true;
            ((InformationView_GeneratedInjector) generatedComponent()).injectInformationView((InformationView) this);
        }
    }

    public Hilt_InformationView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (!isInEditMode()) {
            inject();
        }
    }

    public b componentManager() {
        return componentManagerImpl();
    }
}
