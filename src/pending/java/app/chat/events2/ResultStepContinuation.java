/*
 * Minimal continuation for SyncRepository.resultStep that stores the resumed value and the label,
 * with no saved owner.
 */
package app.chat.events2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultStepContinuation extends ContinuationImpl {
    public Object result;
    public final SyncRepository repository;
    public int label;

    public ResultStepContinuation(SyncRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label = label | Integer.MIN_VALUE;
        // The three other arguments are null on every resumption.
        return repository.resultStep(this, null, null, null);
    }
}
