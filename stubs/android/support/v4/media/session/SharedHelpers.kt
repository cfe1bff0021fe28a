/*
 * Stand-in for the search-suggestion SDK's dispatch helper (see stubs/app/search) that R8 moved into
 * android.support.v4.media.session: hands an answer's items to the view that shows them.
 */
package android.support.v4.media.session

import app.search.SuggestionItems
import app.search.SuggestionsView

object SharedHelpers {
    @JvmStatic
    fun dispatch(view: SuggestionsView, items: SuggestionItems) {
        view.showItems(items)
    }
}
