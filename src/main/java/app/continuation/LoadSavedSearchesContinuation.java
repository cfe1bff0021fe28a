/*
 * Kotlin coroutine continuation that keeps the resume state of
 * SavedSearchesLoader.loadSavedSearches.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadSavedSearchesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SavedSearchesLoader owner;

    public LoadSavedSearchesContinuation(SavedSearchesLoader savedSearchesLoader, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = savedSearchesLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadSavedSearches(null, this);
    }
}
