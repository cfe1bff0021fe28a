package com.oblera.scm.evrezo.ui.insertad.subject.view;

/**
 * inject() in Hilt_InsertAdSubjectView casts the view's component to this type, so that component
 * ({@code app.di.ListingTracker}, the fragment's view component) must implement it.
 */
public interface InsertAdSubjectView_GeneratedInjector {
    void injectInsertAdSubjectView(InsertAdSubjectView view);
}
