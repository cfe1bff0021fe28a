/*
 * Callback base for view show, hide and state events; overriding the show handler is optional.
 */
package app.ui.animation;

import android.view.View;

public abstract class ViewCallback {
    public void onViewShown(View view) {
    }

    public abstract void onViewHidden(View view);

    public abstract void onViewStateChanged(View view, int i);
}
