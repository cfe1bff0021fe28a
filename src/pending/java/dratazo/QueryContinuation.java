/*
 * Carries the suspended state of SuspendWorker.query: L$0 keeps the QueryOptions across the
 * suspension, and label holds the step to resume at. On resumption, invokeSuspend saves the
 * incoming result and calls query again with null for both arguments, passing itself as the
 * continuation.
 */
package dratazo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.query.options.QueryOptions;

public final class QueryContinuation extends ContinuationImpl {
    public QueryOptions L$0;
    public int label;

    public Object result;

    public final SuspendWorker this$0;

    public QueryContinuation(SuspendWorker suspendWorker, ContinuationImpl completion) {
        super(completion);
        this.this$0 = suspendWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return this.this$0.query(null, null, this);
    }
}
