/*
 * Runs two PostedActions once, at a view's first pre-draw pass, on the main thread.
 */
package view.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import x0.PostedAction;

import java.util.concurrent.atomic.AtomicReference;

public final class OneShotPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicReference<View> pendingView;
    public final PostedAction firstAction, secondAction;

    public OneShotPreDrawListener(View view, PostedAction firstAction, PostedAction secondAction) {
        this.pendingView = new AtomicReference<>(view);
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public boolean onPreDraw() {
        // Only the first call gets the view; any later call returns true without posting again.
        View view = pendingView.getAndSet(null);
        if (view == null) {
            return true;
        }
        // Unlike a draw listener, a pre-draw listener may remove itself during dispatch.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        handler.post(firstAction);
        // Posted at the front of the queue, secondAction runs before firstAction, which was posted
        // just before it in normal order.
        handler.postAtFrontOfQueue(secondAction);
        // Returning true lets the current frame draw.
        return true;
    }

}
