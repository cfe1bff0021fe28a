/*
 * Kotlin coroutine continuation for SavedSearchesLoader.refreshSavedSearches, with an extra
 * untyped value field that this class never reads.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshSavedSearchesContinuation extends ContinuationImpl {
    public Object result;
    public Object value;
    public int label;
    public final SavedSearchesLoader owner;

    public RefreshSavedSearchesContinuation(SavedSearchesLoader savedSearchesLoader, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = savedSearchesLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshSavedSearches(this);
    }
}
