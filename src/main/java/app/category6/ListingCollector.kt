package app.category6

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.flow.FlowCollector

/** The listing screen's one-shot effects: the view model's UI events. */
typealias ListingEffect = UiEvent

/**
 * What the listing screen does with each effect the view model
 * sends (ListingScreen collects them with this). A snackbar shows on the screen's scaffold; every
 * navigation effect goes to the screen's callback that opens that screen: the category picker
 * ([onSave]), the location filter ([onQuery]), the ad page ([onSelect]), a web link ([onChange]),
 * the save search screen ([onLoad]), the price range screen ([onDismiss]), the search form
 * ([onBack]), the sort picker ([onAction]) and the sign-in screen ([onRefresh]). The other
 * callbacks (the suggester, home) have no effect of their own among the events.
 */
class ListingCollector(
    val onBack: () -> Unit,
    val onRetry: () -> Unit,
    val scaffoldState: ScaffoldState,
    val onSave: (Any?, Any?) -> Unit,
    val onQuery: Function1<Nothing, Unit>,
    val onSelect: Function1<Nothing, Unit>,
    val onChange: Function1<Nothing, Unit>,
    val onClose: () -> Unit,
    val onLoad: (Any?, Any?) -> Unit,
    val onRefresh: () -> Unit,
    val onDismiss: Function1<Nothing, Unit>,
    val onAction: () -> Unit,
) : FlowCollector<ListingEffect> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: ListingEffect) {
        when (value) {
            is ShowSnackbar -> scaffoldState.snackbarHostState.showSnackbar(value.message)
            is NavigateToCategories -> onSave(value.id, value.name)
            is NavigateToLocationFilter -> (onQuery as (Any?) -> Unit)(value.areaSelection)
            is NavigateToAdView -> (onSelect as (Any?) -> Unit)(value.adViewData)
            is NavigateToWebView -> (onChange as (Any?) -> Unit)(value.infoUrl)
            is NavigateToSaveSearch -> onLoad(value.searchParameters, value.adsCount)
            is NavigateToPriceRange -> (onDismiss as (Any?) -> Unit)(value.priceRange)
            is NavigateToFilters -> onBack()
            is NavigateToSort -> onAction()
            is NavigateToLogin -> onRefresh()
        }
    }
}
