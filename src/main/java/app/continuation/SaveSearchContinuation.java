/*
 * Kotlin coroutine continuation that keeps the resume state of SavedSearchSaver.saveSearch.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveSearchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SavedSearchSaver owner;

    public SaveSearchContinuation(SavedSearchSaver savedSearchSaver, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = savedSearchSaver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveSearch(null, this);
    }
}
