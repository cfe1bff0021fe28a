package app.ui4

/**
 * The injector face of the home page's tile grid (Hilt's generated injector interface, missing from
 * the first commit), which the graph's view component implements: it sets the grid's presenter,
 * adapter and activityContext.
 */
interface TileGridLayoutInjector {
    fun injectTileGridLayout(view: TileGridLayout)
}
