/*
 * Click listener that runs a no-argument callback. The action code, chosen at construction
 * together with the callback, decides which flags are read and whether a null callback is
 * tolerated.
 */
package app.ui.filter;

import android.view.View;

import com.oblera.scm.evrezo.ui.common.filterabletoolbar.view.FilterableToolbar;
import com.oblera.scm.evrezo.ui.common.view.SelectorView;

import kotlin.jvm.functions.Function0;

/**
 * Shared on click listener wrapper
 */
public final class ToolbarClickListener implements View.OnClickListener {

    public final int action;
    public final Function0 callback;

    public ToolbarClickListener(int action, Function0 callback) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public void onClick(final View v) {
        // Action 1 skips the call when the callback is null. Action 0 and any other value invoke
        // it directly, so there a null callback throws NullPointerException.
        switch(this.action) {
            case 1:{
                int flags = SelectorView.DEFAULT_FLAGS;
                if (this.callback != null) {
                    this.callback.invoke();
                    break;
                }
                break;
            }
            case 0: {
                int flags = FilterableToolbar.DEFAULT_FLAGS;
                this.callback.invoke();
                break;
            }
            default:
                this.callback.invoke();
        }
    }
}
