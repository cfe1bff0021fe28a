/*
 * Saves a List, its Iterator, the current item and a key string for SyncRepository.iterateKeyed,
 * and re-enters that method with itself on resumption.
 */
package app.chat.events2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

public final class KeyedIterationContinuation extends ContinuationImpl {
    public SyncRepository owner;
    public Object item;
    public List items;
    public String key;
    public Iterator iterator;
    public Object result;
    public final SyncRepository repository;
    public int label;

    public KeyedIterationContinuation(SyncRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label = label | Integer.MIN_VALUE;
        // The first argument is null, so iterateKeyed must rely on the saved fields to carry on.
        return repository.iterateKeyed(null, this);
    }
}
