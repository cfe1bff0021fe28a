/*
 * Keeps an Iterator, the current Reaction and an int index for SyncRepository.processReactions
 * across suspensions, and re-enters processReactions with itself when resumed.
 */
package app.chat.events2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class ReactionStepContinuation extends ContinuationImpl {
    public SyncRepository owner;
    public Iterator iterator;
    public io.getstream.chat.android.models.Reaction reaction;
    /**
     * The index is kept alongside the iterator, so the position count survives each suspension.
     */
    public int index;
    public Object result;
    public final SyncRepository repository;
    public int label;

    public ReactionStepContinuation(SyncRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label = label | Integer.MIN_VALUE;
        return repository.processReactions(this);
    }
}
