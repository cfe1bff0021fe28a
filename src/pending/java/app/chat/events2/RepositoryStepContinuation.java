/*
 * Resumes SyncRepository.repositoryStep and keeps a SyncRepository reference in cursor; it accepts
 * any Continuation as its parent, not only a ContinuationImpl.
 */
package app.chat.events2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class RepositoryStepContinuation extends ContinuationImpl {
    public SyncRepository cursor;
    public Object result;
    public final SyncRepository repository;
    public int label;

    public RepositoryStepContinuation(SyncRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is added to label while its lower bits are kept.
        this.label = this.label | Integer.MIN_VALUE;
        return repository.repositoryStep(this);
    }
}
