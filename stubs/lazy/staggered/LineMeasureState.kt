/*
 * Stand-in for Compose foundation's lazy grid line prefetch state as R8 merged it into the app's
 * app.geocode.DelegateHost (see stubs/lazy/layout/MeasuredItem.kt). Only the members DelegateHost
 * names; nothing builds them.
 */
package lazy.staggered

import androidx.compose.runtime.State
import lazy.layout.ItemMeasurer

/** The items of a line, each an item index paired with its packed constraints. */
interface LineProvider {
    val itemsForLine: (Int) -> Any?
}

interface LineMeasureState {
    val useCachedProvider: Boolean
    val cachedProvider: LineProvider?
    val providerState: State<Any?>
    val itemMeasurer: ItemMeasurer

    companion object {
        const val SHARED_STATE = 0
    }
}
