/*
 * Carries a key string and an Object value for SyncRepository.keyedValueStep across suspension,
 * and calls keyedValueStep again with itself when resumed.
 */
package app.chat.events2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyedValueContinuation extends ContinuationImpl {
    public SyncRepository owner;
    public String key;
    public Object value;
    public Object result;
    public final SyncRepository repository;
    public int label;

    public KeyedValueContinuation(SyncRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label = label | Integer.MIN_VALUE;
        // The two trailing arguments are null, so the key and the value travel only in this
        // object.
        return repository.keyedValueStep(this, null, null);
    }
}
