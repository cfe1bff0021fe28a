/*
 * Stand-in for a search-suggestion SDK's callback interface that R8 merged into the app's
 * app.geocode.DelegateHost (no served package holds these names; the first commit has only
 * DelegateHost's side): the callbacks, the suggestion group and items they hand on and the view that
 * shows them. Only the members DelegateHost names.
 */
package app.search

import app.config.SourceConfig

/** What the suggestion source tells its client. */
interface SearchCallbacks {
    fun record(name: String?, value: Long?, extra: String?)

    fun onSuggestions(suggestions: List<*>, items: ArrayList<*>?)

    fun onSuggestionsUpdated(suggestions: List<*>)

    fun sourceConfig(): SourceConfig?

    fun onSuggestionGroup(suggestions: SuggestionGroup)
}

/** A group of suggestions. */
class SuggestionGroup(val suggestions: List<*>)

/** The items one suggestion answer holds (none when null). */
class SuggestionItems(val items: ArrayList<*>?)

/** A view that shows suggestion items. */
interface SuggestionsView {
    fun showItems(items: SuggestionItems)
}
