/*
 * Base scroll view that gets its fields from a per-view Hilt component while it is being
 * constructed. Each of the three constructors passes its arguments to NestedScrollView and then
 * calls inject, except in a layout editor's edit mode. inject takes the component from a
 * ViewComponentManager that is created on first use. It casts that component to
 * SummaryView_GeneratedInjector and hands over this view cast to SummaryView, so any other
 * subclass would fail that cast.
 */
package com.oblera.scm.evrezo.d2d.flow.summary;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public abstract class Hilt_SummaryView extends NestedScrollView implements GeneratedComponentManager<Object> {
    private ViewComponentManager componentManager;
    private boolean injected;

    public Hilt_SummaryView(Context context) {
        super(context, (AttributeSet) null);
        // Injection is skipped in edit mode, so the injected fields are null when the view is
        // previewed there.
        if (!this.isInEditMode()) {
            this.inject();
        }
    }

    public Hilt_SummaryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!this.isInEditMode()) {
            this.inject();
        }
    }

    public Hilt_SummaryView(Context context, AttributeSet attributeSet, int defStyleAttr) {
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
            // The flag is set first, so repeated calls inject only once.
            this.injected = true;
            ((SummaryView_GeneratedInjector)this.generatedComponent()).injectSummaryView((SummaryView)this);
        }
    }
}
