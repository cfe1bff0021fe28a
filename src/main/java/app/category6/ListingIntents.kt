package app.category6

import app.pricefilter.PriceRange

/**
 * The listing screen's intents, handed to ListingViewModel.handleIntent: every [FilterAction] is one
 * (FilterAction extends it), and the screen's own gestures stand here under the names its
 * composables give them.
 */
interface ListingIntent {
    object Refresh : FilterAction
    object LoadNextPage : FilterAction
    object BottomSheetDismissed : FilterAction
    data class FabClicked(val isExpanded: Boolean, val canLoadMore: Boolean) : FilterAction
    data class FiltersButtonPressed(val position: Int, val isExpanded: Boolean) : FilterAction
    object ShowHighlightInfo : FilterAction
    object CloseHighlightInfo : FilterAction
    object HighlightInfoLinkClicked : FilterAction
    object ConfirmRemoveSavedSearch : FilterAction
    object DismissRemoveSavedSearchDialog : FilterAction
}

/** The save-search screen answered OK. */
object SaveSearch : FilterAction

/** The price range screen answered with a range (null when its result held none). */
data class PriceRangeSelected(val priceRange: PriceRange?) : FilterAction
