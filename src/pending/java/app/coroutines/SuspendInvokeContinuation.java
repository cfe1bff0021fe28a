/*
 * Continuation frame for a suspending collect on ErrorResponseConverter. On resume it stores the
 * result and sets the sign bit of label, which in Kotlin's state-machine convention marks the
 * frame as in use. It then calls collect again with itself so the work continues from the saved
 * label.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendInvokeContinuation extends ContinuationImpl {
    public gg0.c_2 collector;
    public Object result;
    public int label;
    public final ErrorResponseConverter owner;

    public SuspendInvokeContinuation(ErrorResponseConverter ownerFlow, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = ownerFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(this);
    }
}
