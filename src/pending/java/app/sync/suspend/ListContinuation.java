/*
 * Continuation for SyncRepository.list that on resume stores the value, sets the high bit of
 * resumeState and calls list with null and itself.
 */
package app.sync.suspend;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class ListContinuation extends ContinuationImpl {

    public SyncRepository owner;

    public List items;

    public Object result;

    public int resumeState;

    public final SyncRepository outer;

    public ListContinuation(SyncRepository outer, ContinuationImpl completion) {

        super(completion);

        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;
        // The high bit tells a resume apart from a fresh call under the Kotlin coroutine
        // convention.
        resumeState |= 0x80000000;

        return outer.list(null, this);
    }
}
