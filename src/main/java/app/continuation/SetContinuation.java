/*
 * Kotlin coroutine continuation for SearchSuggestionsProvider.getSherlockSuggestions; its buffer,
 * ids, items, name and Vertical-typed status fields are never read by this class.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import vertical.Vertical;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SetContinuation extends ContinuationImpl {
    public ArrayList buffer;
    public Set ids;
    public List items;
    public String name;
    public Object result;
    public Vertical status;
    public int label;
    public final SearchSuggestionsProvider owner;

    public SetContinuation(SearchSuggestionsProvider searchSuggestionsProvider, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = searchSuggestionsProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getSherlockSuggestions(null, null, this);
    }
}
