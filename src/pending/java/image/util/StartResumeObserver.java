package image.util;

import androidx.lifecycle.f_2;
import androidx.lifecycle.x_2;

import coroutines.CancellableContinuation;

import kotlin.Unit;

/**
 * Resumes the continuation with Unit on lifecycle start. Both kind values behave identically.
 */
public final class StartResumeObserver implements f_2 {

    public final int kind;
    public final CancellableContinuation continuation;

    public StartResumeObserver(CancellableContinuation continuation, int kind) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public final void onStart(x_2 owner) {
        // Every onStart resumes. A continuation accepts one resume, so a second start must not
        // reach it.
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
