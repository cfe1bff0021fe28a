/*
 * Holds the suspended state of LoginWithEmail.loginWithEmail. invokeSuspend records the delivered
 * value, marks the label and calls loginWithEmail again with this object so the call resumes from
 * its saved step.
 */
package account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LoginWithEmail this$0;

    public SessionStateContinuation(final LoginWithEmail outer, final ContinuationImpl continuation) {
        this$0 = outer;
        super(continuation);
    }

    /**
     * loginWithEmail receives null as its first argument here, so any input needed after resuming
     * must come from this continuation.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // sign bit marks the state machine as being resumed
        this.label |= Integer.MIN_VALUE;
        return this$0.loginWithEmail(null, this);
    }
}
