/*
 * Stores the saved values and resume label for a suspended SubscriptionRegistry.subscribe call,
 * which gets this object back when it resumes.
 */
package app.screen.continuation;

import basket2.BasketItem;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for SubscriptionRegistry.subscribe
public final class ResultContinuation extends ContinuationImpl {
    public BasketItem savedState;
    public long savedLong;
    public final SubscriptionRegistry owner;
    public Object result;
    public int label;

    public ResultContinuation(SubscriptionRegistry owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags the label as a resumption while the lower bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        return owner.subscribe(0L, null, this);
    }
}
