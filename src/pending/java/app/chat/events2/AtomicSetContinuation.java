/*
 * Holds the suspended state of SyncRepository.updateKeySet: the owner, an AtomicReference, a key
 * Set and its Iterator. Keeping them here lets the method's position over the keys survive each
 * suspension.
 */
package app.chat.events2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class AtomicSetContinuation extends ContinuationImpl {
    public SyncRepository owner;
    public AtomicReference ref;
    public Set keys;
    public Iterator iterator;
    public Object result;
    public final SyncRepository repository;
    public int label;

    public AtomicSetContinuation(SyncRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit leaves the resume point in the lower bits of label intact.
        label = label | Integer.MIN_VALUE;
        return repository.updateKeySet(false, this);
    }
}
