/*
 * Global layout callback that detaches a OneShotDrawListener from its view's observer, where the
 * draw callback cannot detach itself.
 */
package view.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

public final class RemoveDrawListenerOnLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    public final OneShotDrawListener drawListener;
    public final View view;

    public RemoveDrawListenerOnLayout(OneShotDrawListener drawListener, View view) {
        this.drawListener = drawListener;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnDrawListener(drawListener);
    }
}
