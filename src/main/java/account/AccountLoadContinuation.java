/*
 * Holds the suspended state of SyncAccount.fetchAccount between resumptions. invokeSuspend stores
 * the delivered result, flags the label and calls fetchAccount again with this same object so the
 * call continues from its saved step.
 */
package account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import account3.Account;

public final class AccountLoadContinuation extends ContinuationImpl {
    /**
     * Account kept across a suspension point so fetchAccount can still use it after it resumes.
     */
    public Account L$0;
    public Object result;
    /**
     * Step counter of the suspended call, shared with fetchAccount.
     */
    public int label;
    /**
     * Outer SyncAccount whose fetchAccount this object resumes.
     */
    public final SyncAccount this$0;

    public AccountLoadContinuation(final SyncAccount outer, final ContinuationImpl continuation) {
        this$0 = outer;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // sign bit marks the state machine as being resumed
        this.label |= Integer.MIN_VALUE;
        // Whatever fetchAccount returns goes straight back to the caller: either the final result
        // or the coroutine suspended marker.
        return this$0.fetchAccount(this);
    }
}
