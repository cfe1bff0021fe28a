/*
 * Keeps the state a suspended SuspendWorker.handleRequest carries across a suspension: L$0 and L$1
 * hold a worker and a Request, result holds the resumed value, and label holds the step.
 * invokeSuspend stores the result and calls handleRequest again with a null request and itself.
 */
package dratazo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import model.Request;

public final class HandleRequestContinuation extends ContinuationImpl {
    public SuspendWorker L$0;
    public Request L$1;
    public int label;

    public Object result;

    public final SuspendWorker this$0;

    public HandleRequestContinuation(SuspendWorker suspendWorker, ContinuationImpl completion) {
        super(completion);
        this.this$0 = suspendWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleRequest(null, this);
    }
}
