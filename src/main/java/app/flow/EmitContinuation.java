/*
 * Saved state for a suspended MutableSharedFlow.emit call: invokeSuspend stores the resumed
 * result, sets the label's sign bit and re-enters emit with a null value and this object, which
 * carries the saved fields.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class EmitContinuation extends ContinuationImpl {
    public Object current;
    public Object previous;
    public Object result;
    public Object value;
    public final MutableSharedFlow flow;
    public int label;

    public EmitContinuation(MutableSharedFlow flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = (this.label | -2147483648);
        return this.flow.emit(null, this);
    }
}
