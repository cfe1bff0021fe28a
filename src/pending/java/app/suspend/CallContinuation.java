/*
 * Coroutine continuation for owner.call that keeps the callback, the last result and the resume
 * label while the call is suspended.
 */
package app.suspend;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function1;

public final class CallContinuation extends ContinuationImpl {
    
    public final Card2 owner;

    public Function1 callback;
    public Object result;
    public int resumeLabel;

    public CallContinuation(Card2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption, so the call reuses this continuation rather
        // than starting afresh.
        resumeLabel |= Integer.MIN_VALUE;

        return owner.call(null, 0, null, this);
    }

}
