/*
 * Runs a PostedAction once on the main thread at a view's first draw. The first onDraw clears the
 * stored view, registers a layout listener that removes this draw listener, and posts the action
 * to the front of the main queue.
 */
package view.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import x0.PostedAction;

import java.util.concurrent.atomic.AtomicReference;

public final class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicReference<View> pendingView;
    public final PostedAction action;

    public OneShotDrawListener(View view, PostedAction action) {
        this.pendingView = new AtomicReference<>(view);
        this.action = action;
    }

    @Override
    public void onDraw() {
        // getAndSet makes only the first call proceed; later draws find null and return, and the
        // view reference is released.
        View view = pendingView.getAndSet(null);
        if (view == null) {
            return;
        }
        // The draw listener itself is removed on the next global layout pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new RemoveDrawListenerOnLayout(this, view));
        // Posting at the front runs the action before main-thread messages already queued.
        handler.postAtFrontOfQueue(action);
    }

}
