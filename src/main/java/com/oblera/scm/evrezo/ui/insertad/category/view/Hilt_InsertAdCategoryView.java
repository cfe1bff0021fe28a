package com.oblera.scm.evrezo.ui.insertad.category.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt's base of the {@code @AndroidEntryPoint} form section: the
 * view lives in the insert or edit form's fragment, and injection runs in the super constructor,
 * before InsertAdCategoryView's own initializers.
 */
public abstract class Hilt_InsertAdCategoryView extends ConstraintLayout implements GeneratedComponentManager<Object> {
    private ViewComponentManager componentManager;
    private boolean injected;

    public Hilt_InsertAdCategoryView(Context context, AttributeSet attributeSet) {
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
            ((InsertAdCategoryView_GeneratedInjector) generatedComponent()).injectInsertAdCategoryView((InsertAdCategoryView) this);
        }
    }
}
