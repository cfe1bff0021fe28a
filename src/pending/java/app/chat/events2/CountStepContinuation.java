/*
 * Resumes SyncRepository.countStep, keeping an int count and the owner alive while that method
 * waits on a suspending call.
 */
package app.chat.events2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountStepContinuation extends ContinuationImpl {
    public SyncRepository owner;
    public int count;
    public Object result;
    public final SyncRepository repository;
    public int label;

    public CountStepContinuation(SyncRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value or failure is stored before re-entry, so countStep finds it on this
        // object.
        this.result = result;
        label = label | Integer.MIN_VALUE;
        return repository.countStep(this);
    }
}
