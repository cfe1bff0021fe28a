package search2

/**
 * One row of the search suggester's list: a query from the search history
 * ([HistoryItem]) or a suggestion from the backend ([SuggestionItem]).
 */
interface SearchItem
