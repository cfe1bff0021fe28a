package com.google.android.material.textfield;

import android.view.View;

/**
 * Public view of a text field end icon's package-private click listener (the clear-text icon empties
 * the field, the others toggle their state), which app.ui.click.ManageAdActionClickListener's copies
 * of those listeners run.
 */
public final class EndIconAccess {
    private EndIconAccess() {
    }

    public static void iconClick(Object delegate, View view) {
        View.OnClickListener listener = ((EndIconDelegate) delegate).getOnIconClickListener();
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
