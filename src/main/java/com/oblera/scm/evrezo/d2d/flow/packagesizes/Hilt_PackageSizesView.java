/*
 * Base scroll view that fills its subclass's fields from a per-view Hilt component as soon as the
 * view is constructed. Each constructor hands its arguments to NestedScrollView, then calls inject
 * unless a layout editor is drawing the view in edit mode. inject gets the component from a
 * ViewComponentManager that is created on first use. It casts that component to
 * PackageSizesView_GeneratedInjector and passes this view cast to PackageSizesView, so any other
 * subclass fails with ClassCastException.
 */
package com.oblera.scm.evrezo.d2d.flow.packagesizes;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public abstract class Hilt_PackageSizesView extends NestedScrollView implements GeneratedComponentManager<Object> {
    private ViewComponentManager componentManager;
    private boolean injected;

    public Hilt_PackageSizesView(Context context) {
        super(context, (AttributeSet) null);
        // Injection is skipped in edit mode, so the injected fields stay null when the view is
        // drawn there.
        if (!this.isInEditMode()) {
            this.inject();
        }
    }

    public Hilt_PackageSizesView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!this.isInEditMode()) {
            this.inject();
        }
    }

    public Hilt_PackageSizesView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (!this.isInEditMode()) {
            this.inject();
        }
    }

    public GeneratedComponentManager<Object> componentManager() {
        return this.getOrCreateComponentManager();
    }

    // Created lazily on first use.
    public final ViewComponentManager getOrCreateComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = this.createComponentManager();
        }
        return this.componentManager;
    }

    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    @Override
    public final Object generatedComponent() {
        return this.getOrCreateComponentManager().generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the call, so a second inject, such as one from a subclass
            // constructor, does nothing.
            this.injected = true;
            ((PackageSizesView_GeneratedInjector)this.generatedComponent()).injectPackageSizesView((PackageSizesView)this);
        }
    }
}
