/*
 * Holds the suspended state of SyncAccount.fetchLegalInfo. Each resumption records the delivered
 * value in result, marks the label and re-enters fetchLegalInfo with this object, which then reads
 * both fields to pick up its work.
 */
package account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountSaveContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SyncAccount this$0;

    public AccountSaveContinuation(final SyncAccount outer, final ContinuationImpl continuation) {
        this$0 = outer;
        super(continuation);
    }

    /**
     * The result must be stored before re-entering, because fetchLegalInfo reads it from this
     * object rather than from a parameter.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // sign bit marks the state machine as being resumed
        this.label |= Integer.MIN_VALUE;
        return this$0.fetchLegalInfo(this);
    }
}
