/*
 * Continuation for SyncRepository.item, which it calls with only itself; it also exposes a
 * ChannelQueryRequest field named timestamp.
 */
package app.sync.suspend;

import app.channelquery.ChannelQueryRequest;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemContinuation extends ContinuationImpl {

    public Object result;

    public ChannelQueryRequest timestamp;

    public Object result2;

    public int resumeState;

    public final SyncRepository outer;

    public ItemContinuation(SyncRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value goes into result2, so result is left as it was.
        this.result2 = result;
        resumeState |= 0x80000000;
        return outer.item(this);
    }
}
