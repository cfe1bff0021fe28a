/*
 * Kotlin coroutine continuation for SavedSearchRemover.removeSavedSearch; its value field is typed
 * as a RemoveSavedSearchRequest, and this class never reads it.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import search.request.RemoveSavedSearchRequest;

public final class RemoveSavedSearchContinuation extends ContinuationImpl {
    public Object result;
    public RemoveSavedSearchRequest value;
    public int label;
    public final SavedSearchRemover owner;

    public RemoveSavedSearchContinuation(SavedSearchRemover savedSearchRemover, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = savedSearchRemover;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.removeSavedSearch(null, this);
    }
}
