/*
 * Saves the owner and a ChannelState while readChannel is suspended, then calls readChannel again
 * with this object when the awaited value arrives.
 */
package app.chat.events2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import channels.ChannelState;

public final class ChannelReadContinuation extends ContinuationImpl {
    public SyncRepository owner;
    public ChannelState channel;
    public Object result;
    public final SyncRepository repository;
    public int label;

    public ChannelReadContinuation(SyncRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label = label | Integer.MIN_VALUE;
        // Both other arguments are null, so everything readChannel needs in order to continue must
        // be in these fields.
        return repository.readChannel(this, null, null);
    }
}
