/*
 * Continuation for SyncRepository.save that stores the resumed value, flags resumeState and calls
 * save with two nulls and itself.
 */
package app.sync.suspend;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {

    public SyncRepository owner;

    public Object result;

    public final SyncRepository outer;

    public int resumeState;

    public SaveContinuation(SyncRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this entry as a resume.
        resumeState |= 0x80000000;
        return outer.save(null, null, this);
    }
}
