/*
 * Base NestedScrollView for InformationView whose constructors inject its fields right away,
 * skipping this in edit mode. Injection goes through a ViewComponentManager created when first
 * needed. generatedComponent returns its component, which inject casts to
 * InformationView_GeneratedInjector to fill this view's fields. A boolean flag limits injection to
 * once per view.
 */
package com.oblera.scm.evrezo.d2d.flow.information;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public abstract class Hilt_InformationView extends NestedScrollView implements GeneratedComponentManager<Object> {
    private ViewComponentManager componentManager;
    private boolean injected;

    public Hilt_InformationView(Context context) {
        super(context, null);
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

    /**
     * Public and non-final, so a subclass may supply a different manager; componentManagerImpl
     * calls it only while no manager is stored.
     */
    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    public final ViewComponentManager componentManagerImpl() {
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
            // Setting the flag first means a second call, from another path or from inside
            // injection, returns without doing anything.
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

    public GeneratedComponentManager<Object> componentManager() {
        return componentManagerImpl();
    }
}
