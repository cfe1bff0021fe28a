package highlights

/**
 * The injector face of the home page's highlighted shops (Hilt's generated injector interface),
 * which the graph's view component implements: it sets the view's presenter, adapter and
 * activityContext.
 */
interface HighlightsViewInjector {
    fun injectHighlightsView(view: HighlightsView)
}
