package com.oblera.scm.evrezo.features.insertad.ui;

import android.view.View;

/**
 * The buttons of the question shown when a started insert form is left (written from its caller,
 * InsertAdActivity.onBackPressed): kind 0 leaves the form, dropping its session as back does on a form
 * not started; kind 1 goes back to the form, as a second back does.
 */
public class CancelInsertAdListener implements View.OnClickListener {
    private final InsertAdActivity activity;
    private final int kind;

    public CancelInsertAdListener(InsertAdActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.adManager.resetVariables();
            activity.finish();
        } else {
            InsertAdFragment fragment = activity.insertAdFragment;
            if (fragment != null) {
                fragment.binding.formContent.setVisibility(View.VISIBLE);
                fragment.binding.cancelLayout.container.setVisibility(View.GONE);
            }
        }
    }
}
