/*
 * Holds the suspended state of SetNotificationSubscription.setSubscription. On resume it saves the
 * incoming value, marks the label and calls setSubscription again, passing this continuation so
 * the call carries on from its saved step.
 */
package account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AddressStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SetNotificationSubscription this$0;

    public AddressStateContinuation(final SetNotificationSubscription outer, final ContinuationImpl continuation) {
        this$0 = outer;
        super(continuation);
    }

    /**
     * The first argument is passed as null, so any value setSubscription needs after resuming has
     * to come from this continuation.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // sign bit marks the state machine as being resumed
        this.label |= Integer.MIN_VALUE;
        return this$0.setSubscription(null, this);
    }
}
