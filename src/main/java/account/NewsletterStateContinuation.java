/*
 * Holds the suspended state of ModifyAccount.modifyAccount. On resume it records the value, flags
 * the label and re-enters modifyAccount with this object, so the call can continue from its saved
 * step.
 */
package account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NewsletterStateContinuation extends ContinuationImpl {
    /**
     * Boolean kept across a suspension point for modifyAccount to read after resuming.
     */
    public boolean L$0;
    public Object result;
    public int label;
    public final ModifyAccount this$0;

    public NewsletterStateContinuation(final ModifyAccount outer, final ContinuationImpl continuation) {
        this$0 = outer;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // sign bit marks the state machine as being resumed
        this.label |= Integer.MIN_VALUE;
        // modifyAccount gets a null first argument here, so its state after resuming comes from
        // this object.
        return this$0.modifyAccount(null, this);
    }
}
