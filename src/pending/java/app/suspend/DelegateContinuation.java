/*
 * Coroutine continuation for Card2.delegate that stores the resumed result and the resume label
 * between suspensions.
 */
package app.suspend;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateContinuation extends ContinuationImpl {
    
    public final Card2 owner;

    public Object result;
    public int resumeLabel;

    public DelegateContinuation(Card2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit signals a resumption, so delegate continues from the saved label.
        resumeLabel |= Integer.MIN_VALUE;

        return Card2.delegate(owner, null, 0, 0, null, this);
    }
}
