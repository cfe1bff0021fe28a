/*
 * Continuation for SyncRepository.sync holding an owner, a ChannelQueryRequest named timestamp and
 * two result fields.
 */
package app.sync.suspend;

import app.channelquery.ChannelQueryRequest;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {

    public SyncRepository owner;

    public ChannelQueryRequest timestamp;

    public Object result;

    public Object result2;

    public final SyncRepository outer;

    public int resumeState;

    public SyncContinuation(SyncRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Resume fills result2, not result, sets the high bit of resumeState and re-enters sync
        // with two nulls and this object.
        this.result2 = result;
        resumeState |= 0x80000000;
        return outer.sync(null, null, this);
    }
}
