package app.flow;

import coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.CoroutineScope;

import slots.FlowSlot;

public final class CollectContinuation extends ContinuationImpl {
    public FlowCollector buffer;
    public CoroutineScope sink;
    public FlowSlot collector;
    public Object result;
    public final FlowCollector flow;
    public int label;

    public CollectContinuation(FlowCollector flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit (0x80000000) and leaves the low 31 bits of label unchanged; for
        // example, 2 becomes -2147483646.
        this.label = (this.label | -2147483648);
        // Re-enters collect with this continuation so that the call resumes with the stored
        // result.
        return this.flow.collect(null, this);
    }
}
