/*
 * Keeps the owner and a Flow for SyncRepository.flowStep while it is suspended, and hands itself
 * back to flowStep once resumed.
 */
package app.chat.events2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.Flow;

public final class FlowStepContinuation extends ContinuationImpl {
    public SyncRepository owner;
    public Flow flow;
    public Object result;
    public final SyncRepository repository;
    public int label;

    public FlowStepContinuation(SyncRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value is stored first, so it is already on this object when flowStep
        // re-enters.
        this.result = result;
        label = label | Integer.MIN_VALUE;
        return repository.flowStep(this);
    }
}
