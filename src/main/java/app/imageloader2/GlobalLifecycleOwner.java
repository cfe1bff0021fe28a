/*
 * Lifecycle owner whose getLifecycle returns the shared GlobalLifecycle, an always-resumed
 * lifecycle.
 */
package app.imageloader2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class GlobalLifecycleOwner implements LifecycleOwner {
    /**
     * @return The global lifecycle.
     */
    @Override
    public final Lifecycle getLifecycle() {
        return GlobalLifecycle.INSTANCE;
    }
}
