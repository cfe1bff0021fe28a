/*
 * Stores a List and an ItemIterator for SyncRepository.processList during suspension; unlike the
 * other continuations here, its owner field is typed Object rather than SyncRepository.
 */
package app.chat.events2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

import flow.ItemIterator;

public final class ListStepContinuation extends ContinuationImpl {
    public Object owner;
    public List items;
    public ItemIterator iterator;
    public Object result;
    public final SyncRepository repository;
    public int label;

    public ListStepContinuation(SyncRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label = label | Integer.MIN_VALUE;
        // Re-entry passes only this continuation, so the list and the iterator must be set before
        // processList suspends.
        return repository.processList(this);
    }
}
