/*
 * Suspension frame for StateCollector.emit. When resumed it stores the delivered value in result
 * and re-enters emit with a null value and this frame.
 */
package channel.viewmodel;

import coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationG extends ContinuationImpl {
    public Object result;
    public int label;
    public final StateCollector owner;

    public EmitContinuationG(StateCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added: label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
