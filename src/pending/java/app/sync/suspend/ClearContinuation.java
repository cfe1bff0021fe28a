/*
 * Continuation for SyncRepository.clear that, when resumed, records the value, flags resumeState
 * and re-enters clear with a null first argument.
 */
package app.sync.suspend;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {

    public SyncRepository owner;

    public Object result;

    public final SyncRepository outer;

    public int resumeState;

    public ClearContinuation(SyncRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is the Kotlin coroutine marker for a resumed call.
        resumeState |= 0x80000000;
        return outer.clear(null, this);
    }
}
