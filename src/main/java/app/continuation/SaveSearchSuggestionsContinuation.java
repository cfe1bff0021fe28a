/*
 * Kotlin coroutine continuation for SearchSuggestionsSaver.execute; its value field is typed as an
 * UpdateSearchSuggestionsRequest, and this class never reads it.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import search.request.UpdateSearchSuggestionsRequest;

public final class SaveSearchSuggestionsContinuation extends ContinuationImpl {
    public Object result;
    public UpdateSearchSuggestionsRequest value;
    public int label;
    public final SearchSuggestionsSaver owner;

    public SaveSearchSuggestionsContinuation(SearchSuggestionsSaver searchSuggestionsSaver, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = searchSuggestionsSaver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
