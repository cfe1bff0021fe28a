/*
 * A process-wide Lifecycle fixed at RESUMED, paired with OWNER, whose getLifecycle returns
 * INSTANCE. Because the state never changes, adding an observer just plays the three start-up
 * callbacks once. No observer list is kept, so removal has nothing to undo.
 */
package app.imageloader2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

/**
 * A [Lifecycle] that is always in the [RESUMED] state.
 * Added observers are moved straight to resumed; removing one does nothing.
 */
public final class GlobalLifecycle extends Lifecycle {
    public static final GlobalLifecycle INSTANCE = new GlobalLifecycle();
    public static final GlobalLifecycleOwner OWNER = new GlobalLifecycleOwner();

    @Override
    public final void addObserver(LifecycleObserver observer) {
        // Only a DefaultLifecycleObserver can be driven by direct callback calls here, so any
        // other observer type makes addObserver throw.
        if (!(observer instanceof DefaultLifecycleObserver)) {
            throw new IllegalArgumentException(observer + " must implement androidx.lifecycle.DefaultLifecycleObserver.");
        }
        DefaultLifecycleObserver lifecycleObserver = (DefaultLifecycleObserver) observer;
        // Runs synchronously on the calling thread in create, start, resume order, each call given
        // OWNER.
        lifecycleObserver.onCreate(OWNER);
        lifecycleObserver.onStart(OWNER);
        lifecycleObserver.onResume(OWNER);
    }

    @Override
    public final void removeObserver(LifecycleObserver observer) {
    }

    @Override
    public final Lifecycle.State getCurrentState() {
        return Lifecycle.State.RESUMED;
    }


    @Override
    public final String toString() {
        return "coil.request.GlobalLifecycle";
    }
}
