/*
 * Holds the suspended state of SetNewsletterSubscription.setNewsletterSubscription. Each
 * resumption stores the value, flags the label and re-enters setNewsletterSubscription with this
 * object so it continues from its recorded step.
 */
package account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeletionStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SetNewsletterSubscription this$0;

    public DeletionStateContinuation(final SetNewsletterSubscription outer,
        final ContinuationImpl continuation) {
        this$0 = outer;
        super(continuation);
    }

    /**
     * A null first argument is passed, so after resuming setNewsletterSubscription has to rely on
     * this continuation for its state.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // sign bit marks the state machine as being resumed
        this.label |= Integer.MIN_VALUE;
        return this$0.setNewsletterSubscription(null, this);
    }
}
