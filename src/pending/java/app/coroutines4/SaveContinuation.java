/*
 * Holds the suspended state of SaveSource.save: the resumed result and a step label.
 */
package app.coroutines4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public Object result;
    public final SaveSource owner;

    public int label;

    public SaveContinuation(SaveSource source, ContinuationImpl completion) {
        super(completion);
        this.owner = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of the label before save is re-entered with a null first argument.
        this.label |= Integer.MIN_VALUE;
        return owner.save(null, this);
    }
}
