/*
 * Continuation for SyncRepository.collectKeys; its owner and keys fields are not set here, and
 * resuming calls collectKeys again with two null arguments and this object.
 */
package app.sync.suspend;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Set;

public final class CollectKeysContinuation extends ContinuationImpl {

    public SyncRepository owner;

    public Set keys;

    public Object result;

    public int resumeState;

    public final SyncRepository outer;

    public CollectKeysContinuation(SyncRepository outer, ContinuationImpl completion) {

        super(completion);

        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;
        // Marks the call as a resume rather than a first entry.
        resumeState |= 0x80000000;

        return outer.collectKeys(null, null, this);
    }
}
