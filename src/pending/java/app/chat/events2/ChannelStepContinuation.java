/*
 * Keeps a channel id string and the owner for the static SyncRepository.channelStep between
 * suspensions, and resumes that method by passing this continuation back.
 */
package app.chat.events2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelStepContinuation extends ContinuationImpl {
    public SyncRepository owner;
    public String channelId;
    public Object result;
    public final SyncRepository repository;
    public int label;

    public ChannelStepContinuation(SyncRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The low bits of label stay as stored; only the sign bit is added before re-entry.
        label = label | Integer.MIN_VALUE;
        return SyncRepository.channelStep(repository, null, this);
    }
}
