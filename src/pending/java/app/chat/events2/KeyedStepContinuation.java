/*
 * Preserves an Iterator, a key string and the owner for SyncRepository.keyedStep between
 * suspensions, and resumes that method by passing this object back.
 */
package app.chat.events2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class KeyedStepContinuation extends ContinuationImpl {
    public SyncRepository owner;
    public Iterator iterator;
    public String key;
    public Object result;
    public final SyncRepository repository;
    public int label;

    public KeyedStepContinuation(SyncRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE changes only the sign bit of label.
        label = label | Integer.MIN_VALUE;
        return repository.keyedStep(this);
    }
}
