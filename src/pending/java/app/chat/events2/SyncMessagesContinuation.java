/*
 * Resumes SyncMessagesWork.doWork, storing the resumed value and label but no other locals, and
 * holds the work object it re-enters.
 */
package app.chat.events2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import io.getstream.chat.android.state.sync.internal.SyncMessagesWork;

public final class SyncMessagesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SyncMessagesWork work;

    public SyncMessagesContinuation(SyncMessagesWork work, ContinuationImpl continuation) {
        super(continuation);
        this.work = work;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets the sign bit of label and nothing else.
        this.label = this.label | Integer.MIN_VALUE;
        return work.doWork(this);
    }
}
