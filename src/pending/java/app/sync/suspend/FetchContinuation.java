/*
 * Continuation for SyncRepository.fetch that saves the resumed value, sets the resume bit and
 * calls fetch again with null and itself.
 */
package app.sync.suspend;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {

    public SyncRepository owner;

    public Object result;

    public final SyncRepository outer;

    public int resumeState;

    public FetchContinuation(SyncRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        resumeState |= 0x80000000;
        // Whatever fetch returns, including a suspension marker, goes back to the caller.
        return outer.fetch(null, this);
    }
}
