/*
 * Weak reference that carries an action and is registered with a reference queue, so the reference
 * is enqueued after its referent is garbage collected and whoever polls the queue can take its
 * action.
 */
package app.image;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class CleanupReference extends WeakReference {
    
    public final MapFunction action;

    public CleanupReference(MapFunction action, Object referent, ReferenceQueue queue) {
        super(referent, queue);

        this.action = action;
    }
}
