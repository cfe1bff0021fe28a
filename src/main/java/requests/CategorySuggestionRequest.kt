package requests

/** The text to suggest categories for (written from its callers: the category selector and `SuggestionListBuilder`). */
data class CategorySuggestionRequest(val text: String)
