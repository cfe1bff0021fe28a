/*
 * Suspension frame for StateCollector.emit. invokeSuspend saves the resumed value in result, then
 * calls emit again with a null value and this frame and returns its result.
 */
package channel.viewmodel;

import coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationI extends ContinuationImpl {
    public Object result;
    public int label;
    public final StateCollector owner;

    public EmitContinuationI(StateCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The lower bits survive: label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
