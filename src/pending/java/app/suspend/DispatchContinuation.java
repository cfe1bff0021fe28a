/*
 * Coroutine continuation for owner.dispatch that keeps the resumed result and the resume label
 * between suspensions.
 */
package app.suspend;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DispatchContinuation extends ContinuationImpl {
    
    public final Card2 owner;

    public Object result;
    public int resumeLabel;

    public DispatchContinuation(Card2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumption, so dispatch reuses this continuation.
        resumeLabel |= Integer.MIN_VALUE;

        return owner.dispatch(null, 0, null, this);
    }
}
