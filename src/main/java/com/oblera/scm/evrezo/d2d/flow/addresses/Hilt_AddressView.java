/*
 * Base NestedScrollView for AddressView that injects the view's fields as soon as it is
 * constructed. Each constructor calls inject unless the view is in edit mode, so layout previews
 * skip injection. inject asks a lazily created ViewComponentManager for its component, casts it to
 * AddressView_GeneratedInjector and passes this view to it. A flag makes injection run only once.
 */
package com.oblera.scm.evrezo.d2d.flow.addresses;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public abstract class Hilt_AddressView extends NestedScrollView implements GeneratedComponentManager<Object> {
    private ViewComponentManager componentManager;
    private boolean injected;

    public Hilt_AddressView(Context context) {
        super(context, null);
        if (!isInEditMode()) {
            inject();
        }
    }

    public Hilt_AddressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!isInEditMode()) {
            inject();
        }
    }

    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    public final ViewComponentManager componentManagerImpl() {
        // Created on first request and then reused, so every caller of componentManagerImpl shares
        // one manager.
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
        if (!this.injected) {
            // The flag is set before injecting, so a call made while injection is still under way
            // returns without injecting twice.
            this.injected = true;
            ((AddressView_GeneratedInjector) generatedComponent()).injectAddressView((AddressView) this);
        }
    }

    public Hilt_AddressView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (!isInEditMode()) {
            inject();
        }
    }

    public GeneratedComponentManager<Object> componentManager() {
        return componentManagerImpl();
    }
}
