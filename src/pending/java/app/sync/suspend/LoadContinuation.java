/*
 * Continuation for SyncStore.load, resuming it with two null arguments and itself after storing
 * the value; owner is an Object and sourceType a QueryOptions.
 */
package app.sync.suspend;

import app.query.options.QueryOptions;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {

    public Object owner;

    public QueryOptions sourceType;

    public Object result;

    public int resumeState;

    public final SyncStore outer;

    public LoadContinuation(SyncStore outer, ContinuationImpl completion) {

        super(completion);

        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the resumed-call bit before re-entry.
        resumeState |= 0x80000000;
        return outer.load(null, null, this);
    }
}
