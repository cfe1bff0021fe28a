/*
 * Holds the suspended state of SyncWorker.runSync. Each resumption records the value, marks the
 * label and re-enters runSync with this object so it carries on from the step recorded in label.
 */
package sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SyncWorker this$0;

    public SyncStateContinuation(final SyncWorker outer, final ContinuationImpl continuation) {
        this$0 = outer;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // sign bit marks the state machine as being resumed
        this.label |= Integer.MIN_VALUE;
        // The long argument is passed as 0 on resume, so runSync has to take its state from this
        // continuation.
        return this$0.runSync(0L, this);
    }
}
