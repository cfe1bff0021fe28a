/*
 * Continuation for SyncRepository.refresh with two pairs of result and state fields.
 */
package app.sync.suspend;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {

    public SyncRepository owner;

    public Object result;

    public int resumeState;

    public Object result2;

    public int resumeState2;

    public final SyncRepository outer;

    public RefreshContinuation(SyncRepository outer, ContinuationImpl completion) {

        super(completion);

        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        // Resume writes result2 and resumeState2, leaving result and resumeState unchanged, then
        // calls refresh with null and itself.
        this.result2 = result;
        resumeState2 |= 0x80000000;

        return outer.refresh(null, this);
    }
}
