/*
 * Keeps a Message and an extra Object for SyncRepository.processMessage across suspension, and
 * resumes processMessage with itself.
 */
package app.chat.events2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import io.getstream.chat.android.models.Message;

public final class MessageStepContinuation extends ContinuationImpl {
    public Object result;
    public Message message;
    public Object result2;
    public final SyncRepository repository;
    public int label;

    public MessageStepContinuation(SyncRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value goes into result2, not result; result is a separate saved slot, so the
        // two must not be mixed up when editing processMessage.
        this.result2 = result;
        label = label | Integer.MIN_VALUE;
        return repository.processMessage(this, null, null, null);
    }
}
