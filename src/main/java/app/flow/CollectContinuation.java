/*
 * Saved state for a suspended MutableSharedFlow.collect call: the public fields keep a
 * FlowCollector, a CoroutineScope, a SharedFlowSlot and the resumed result across a suspension,
 * and invokeSuspend resumes by re-entering collect with this object.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.MutableSharedFlow;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.SharedFlowSlot;

public final class CollectContinuation extends ContinuationImpl {
    public kotlinx.coroutines.flow.FlowCollector buffer;
    public CoroutineScope sink;
    public SharedFlowSlot collector;
    public Object result;
    public final MutableSharedFlow flow;
    public int label;

    public CollectContinuation(MutableSharedFlow flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR sets the sign bit and keeps the low bits as the state number, so label 1 becomes
        // -2147483647; collect is then called with a null collector and this object, so it takes
        // its state from these fields.
        this.label = (this.label | -2147483648);
        return this.flow.collect(null, this);
    }
}
