/*
 * Stand-in for Compose foundation's lazy list prefetch state as R8 merged it into the app's
 * app.geocode.DelegateHost (see stubs/lazy/layout/MeasuredItem.kt). Only the members DelegateHost
 * names; nothing builds them.
 */
package lazy.grid

import androidx.compose.runtime.State
import lazy.layout.ItemMeasurer

/** The last layout: the constraints its items were measured with. */
class GridLayoutInfo(val childConstraints: Long)

interface GridMeasureState {
    val layoutInfoState: State<Any?>
    val itemMeasurer: ItemMeasurer
    val layoutOption: Boolean
}

/** Runs when item [index] of [layoutInfo] is premeasured; nothing waits on it. */
class GridItemLambda(val index: Int, val layoutInfo: GridLayoutInfo) : (Any?) -> Unit {
    override fun invoke(result: Any?) {}
}
