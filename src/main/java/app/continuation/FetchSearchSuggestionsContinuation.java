/*
 * Kotlin coroutine continuation for LocalSearchSuggestionsFetcher.fetchSearchSuggestions, chained
 * to the caller's continuation.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchSearchSuggestionsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LocalSearchSuggestionsFetcher owner;

    public FetchSearchSuggestionsContinuation(LocalSearchSuggestionsFetcher localSearchSuggestionsFetcher, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = localSearchSuggestionsFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchSearchSuggestions(null, this);
    }
}
