package com.oblera.scm.evrezo.features.insertad.ui;

import android.view.View;

/**
 * The click of a button of the insert form's leave question (written from its caller,
 * InsertAdActivity.onBackPressed): each kind (0 the primary button, 1 the secondary) hands the click to
 * its listener.
 */
public class ButtonClickListener implements View.OnClickListener {
    private final View.OnClickListener listener;

    /** {@code kind} names the button for the caller's reading only: both kinds hand the click on alike. */
    public ButtonClickListener(int kind, View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
