package presenters

import vertical.Vertical

/**
 * R8's merged mapper after a search is saved for a vertical: whatever
 * the save answered, the result is the vertical the search was saved under, which the main
 * screen's handler then opens (kind 0 from a category picked on the home page, 1 from a search
 * deeplink).
 */
class SearchResultAction(val vertical: Vertical, val kind: Int) : (Any?) -> Vertical {
    override fun invoke(result: Any?): Vertical = vertical
}
