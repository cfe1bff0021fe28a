package com.oblera.scm.evrezo.ui.insertad.category.view;

/**
 * inject() in Hilt_InsertAdCategoryView casts the view's component to this type, so that component
 * ({@code app.di.ListingTracker}, the fragment's view component) must implement it.
 */
public interface InsertAdCategoryView_GeneratedInjector {
    void injectInsertAdCategoryView(InsertAdCategoryView view);
}
