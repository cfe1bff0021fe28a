/*
 * Holds the resume state for a suspended SuspendWorker.execute call: result keeps the value
 * delivered on resumption and label records the step. invokeSuspend re-enters execute, passing
 * itself as the continuation and null for the other two arguments.
 */
package dratazo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteContinuation extends ContinuationImpl {
    public int label;

    public Object result;

    public final SuspendWorker this$0;

    public ExecuteContinuation(SuspendWorker suspendWorker, ContinuationImpl completion) {
        super(completion);
        this.this$0 = suspendWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, null, this);
    }
}
