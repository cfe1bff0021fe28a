package com.oblera.scm.evrezo.ui.insertad.subject.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt's base of the {@code @AndroidEntryPoint} form section: the
 * view lives in the insert or edit form's fragment, and injection runs in the super constructor,
 * before InsertAdSubjectView's own initializers.
 */
public abstract class Hilt_InsertAdSubjectView extends MaterialCardView implements GeneratedComponentManager<Object> {
    private ViewComponentManager componentManager;
    private boolean injected;

    public Hilt_InsertAdSubjectView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!isInEditMode()) {
            inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, true);
        }
        return this.componentManager.generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((InsertAdSubjectView_GeneratedInjector) generatedComponent()).injectInsertAdSubjectView((InsertAdSubjectView) this);
        }
    }
}
