/*
 * Holds only the owner and the resumed value for SyncRepository.resultOnlyStep, which it re-enters
 * with itself.
 */
package app.chat.events2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultOnlyContinuation extends ContinuationImpl {
    public SyncRepository owner;
    public Object result;
    public final SyncRepository repository;
    public int label;

    public ResultOnlyContinuation(SyncRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The value or failure delivered on resumption is saved before re-entry.
        this.result = result;
        label = label | Integer.MIN_VALUE;
        return repository.resultOnlyStep(this);
    }
}
