/*
 * Continuation for a suspending call on service. On resume, invokeSuspend saves the result, sets
 * the sign bit of state and calls service.q again with null and itself. The items and results
 * lists keep values between suspensions.
 */
package messaging;

import com.google.firebase.messaging.y_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;
import java.util.List;

public final class MessageQueueContinuation extends ContinuationImpl {
    public final y_2 service;
    public List items;
    public int state;
    public ArrayList results;
    public Object result;

    public MessageQueueContinuation(y_2 service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume; the lower bits of state are left intact.
        this.state |= 0x80000000;
        return this.service.q(null, this);
    }
}
