/*
 * Handles AdBrazeSync results by kind: kind 0 logs a search event through brazeManager with the
 * given map, kind 1 puts loaded tiles into the TileGridLayout from holder.a, and any other kind
 * hides that grid.
 */
package app.purchase

import app.ui.util.ViewUtils2
import app.ui4.TileGridLayout

class SearchSubscriber(
    val holder: AdBrazeSync,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                holder.brazeManager.logEvent(
                    "search", param as Map<String, Any>
                )
                return
            }
            1 -> {
                (holder.a as TileGridLayout?)?.setTiles(
                    param as List<tile.Tile>
                )
                return
            }
            else -> {
                (holder.a as TileGridLayout?)?.let { view ->
                    ViewUtils2.setVisibleOrGone(view, false)
                }
                return
            }
        }
    }
}
