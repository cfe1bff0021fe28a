/*
 * Preserves an Iterator and the current value for SyncRepository.valueStep across suspension, and
 * re-enters valueStep with itself when resumed.
 */
package app.chat.events2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class ValueStepContinuation extends ContinuationImpl {
    public SyncRepository owner;
    public Iterator iterator;
    public Object value;
    public Object result;
    public final SyncRepository repository;
    public int label;

    public ValueStepContinuation(SyncRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label = label | Integer.MIN_VALUE;
        // Only this object is passed, so the iterator and the value must be saved before valueStep
        // suspends.
        return repository.valueStep(this);
    }
}
