/*
 * Holds the suspended state of AddAddress.addAddress. On resume it stores the value, flags the
 * label and re-enters addAddress with this object so the call continues from its recorded step.
 */
package account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileStateContinuation extends ContinuationImpl {
    /**
     * Value kept across a suspension point so addAddress can still use it after it resumes.
     */
    public Object L$0;
    public Object result;
    public int label;
    public final AddAddress this$0;

    public ProfileStateContinuation(final AddAddress outer, final ContinuationImpl continuation) {
        this$0 = outer;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // sign bit marks the state machine as being resumed
        this.label |= Integer.MIN_VALUE;
        return this$0.addAddress(null, this);
    }
}
