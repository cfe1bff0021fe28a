/*
 * Continuation for a suspending call on service. On resume, invokeSuspend saves the result, sets
 * the sign bit of state and calls service.g again with 0 and itself. The request field keeps a
 * value between suspensions.
 */
package messaging;

import com.google.firebase.messaging.y_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import social2.SessionHandler;

public final class TopicSubscribeContinuation extends ContinuationImpl {
    public final y_2 service;
    public SessionHandler request;
    public int state;
    public Object result;


    public TopicSubscribeContinuation(final y_2 service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume; the lower bits of state are left intact.
        this.state |= 0x80000000;
        return this.service.g(0, this);
    }
}
