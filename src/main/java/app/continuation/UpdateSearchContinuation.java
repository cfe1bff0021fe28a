/*
 * Kotlin coroutine continuation that keeps the resume state of SavedSearchUpdater.updateSearch.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateSearchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SavedSearchUpdater owner;

    public UpdateSearchContinuation(SavedSearchUpdater savedSearchUpdater, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = savedSearchUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateSearch(null, this);
    }
}
