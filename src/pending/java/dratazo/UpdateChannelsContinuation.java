/*
 * Saves the state of a suspended SuspendWorker.updateChannels so it can continue later. A worker,
 * a Session, a List and a Channel sit in L$0 to L$3, and label records the step. invokeSuspend
 * stores the resumed value in result and re-enters updateChannels with nulls and itself.
 */
package dratazo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import io.getstream.chat.android.models.Channel;

import java.util.List;

import model.Session;

public final class UpdateChannelsContinuation extends ContinuationImpl {
    public SuspendWorker L$0;
    public Session L$1;
    /**
     * The List is raw, so the type of its elements is not checked when it is stored here.
     */
    public List L$2;
    public Channel L$3;
    public int label;

    public Object result;

    public final SuspendWorker this$0;

    public UpdateChannelsContinuation(SuspendWorker suspendWorker, ContinuationImpl completion) {
        super(completion);
        this.this$0 = suspendWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateChannels(null, null, this);
    }
}
