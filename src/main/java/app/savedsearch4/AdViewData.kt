package app.savedsearch4

/**
 * The kind of load the listing's view model runs: the first page again
 * (a refresh, which cancels a load in flight) or the page after the last one shown.
 */
enum class AdViewData {
    REFRESH,
    LOAD_NEXT,
}
