/*
 * Lifecycle observer that wakes a suspended coroutine once its owner reaches the started state, by
 * resuming the stored continuation with Unit.
 */
package image.util;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.Unit;

public final class StartResumeObserver implements DefaultLifecycleObserver {

    public final int kind;
    public final CancellableContinuation continuation;

    public StartResumeObserver(CancellableContinuation continuation, int kind) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // Both kinds resume identically, and a later onStart on the same instance would resume the
        // continuation a second time.
        switch (kind) {
            case 0:
                continuation.resumeWith(Unit.INSTANCE);
                return;
            default:
                continuation.resumeWith(Unit.INSTANCE);
                return;
        }
    }
}
