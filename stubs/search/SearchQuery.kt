/*
 * Stand-in for the chat SDK's channel list search query (no registry serves the SDK), under the names
 * the app's copy of the channel list's setSearchQuery (app.chat.handlers.LambdaDispatcher kind 6)
 * gives it: no search, or a text to search the channels for.
 */
package search

sealed class SearchQuery

class EmptySearchQuery private constructor() : SearchQuery() {
    override fun toString(): String = "Empty"

    companion object {
        @JvmField val INSTANCE = EmptySearchQuery()
    }
}

data class TextSearchQuery(val query: String) : SearchQuery()
