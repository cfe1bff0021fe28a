/*
 * Carries the owner and a ChannelState across suspension points of the static
 * SyncRepository.loadChannel, and re-enters that method with itself when resumed.
 */
package app.chat.events2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import channels.ChannelState;

public final class ChannelLoadContinuation extends ContinuationImpl {
    public SyncRepository owner;
    public ChannelState channel;
    public Object result;
    public final SyncRepository repository;
    public int label;

    public ChannelLoadContinuation(SyncRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label = label | Integer.MIN_VALUE;
        // The repository is passed explicitly because loadChannel is static.
        return SyncRepository.loadChannel(repository, this);
    }
}
