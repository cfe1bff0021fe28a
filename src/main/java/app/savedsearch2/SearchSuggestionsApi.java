/*
 * Suspend-style contract for two suggestion lookups from a query string; the second also takes a
 * limit.
 */
package app.savedsearch2;

import kotlin.coroutines.Continuation;

public interface SearchSuggestionsApi {
    Object getPrefixBoxSuggestions(String query, Continuation continuation);

    Object getSherlockSearchSuggestions(String query, int limit, Continuation continuation);
}
