/*
 * Suspension frame for StateCollector.emit. On resumption it keeps the delivered value in result
 * and calls emit again with a null value and itself.
 */
package channel.viewmodel;

import coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationA extends ContinuationImpl {
    public Object result;
    public int label;
    public final StateCollector owner;

    public EmitContinuationA(StateCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The other bits are kept: label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
