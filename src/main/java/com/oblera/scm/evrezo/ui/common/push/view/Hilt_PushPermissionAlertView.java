/*
 * Injects the push permission alert view's fields once, from its constructor, through a view
 * component that is built lazily on first use. inject() casts that component to
 * PushPermissionAlertView_GeneratedInjector and passes this view on as a PushPermissionAlertView.
 */
package com.oblera.scm.evrezo.ui.common.push.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt's base of the {@code @AndroidEntryPoint} view: injection runs in
 * the super constructor, before PushPermissionAlertView's own initializers.
 */
public abstract class Hilt_PushPermissionAlertView extends ConstraintLayout implements GeneratedComponentManager<Object> {
    private ViewComponentManager componentManager;
    private boolean injected;

    public Hilt_PushPermissionAlertView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // The layout editor's preview has no component to inject from, so injection is skipped
        // there.
        if (!isInEditMode()) {
            inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The component manager is created once and reused for every later call.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    public void inject() {
        // The flag stops a second call, such as one from a subclass, from injecting again.
        if (!this.injected) {
            this.injected = true;
            ((PushPermissionAlertView_GeneratedInjector) generatedComponent()).injectPushPermissionAlertView((PushPermissionAlertView) this);
        }
    }
}
