/*
 * Holds a value, a key and a List for SyncRepository.updateList while it is suspended, and resumes
 * that method with itself as the continuation.
 */
package app.chat.events2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class ListValueContinuation extends ContinuationImpl {
    public SyncRepository owner;
    public Object value;
    public Object key;
    public List items;
    public Object result;
    public final SyncRepository repository;
    public int label;

    public ListValueContinuation(SyncRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label = label | Integer.MIN_VALUE;
        // On every resumption the flag is fixed to false and the second argument to null.
        return repository.updateList(false, null, this);
    }
}
