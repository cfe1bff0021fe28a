/*
 * Kotlin coroutine continuation for SearchSuggestionsProvider.getPrefixSuggestions; besides result
 * and label it has buffer, items and name fields, which nothing in this class reads.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;
import java.util.List;

public final class ListContinuation extends ContinuationImpl {
    public ArrayList buffer;
    public List items;
    public String name;
    public Object result;
    public int label;
    public final SearchSuggestionsProvider owner;

    public ListContinuation(SearchSuggestionsProvider searchSuggestionsProvider, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = searchSuggestionsProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getPrefixSuggestions(null, null, this);
    }
}
