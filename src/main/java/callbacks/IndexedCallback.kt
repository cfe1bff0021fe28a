package callbacks

import app.orders2.EntityType

/**
 * R8's merged click callback of the orders screen's tabs: kind 4 selects the ORDERS tab and kind 5
 * the OFFERS tab, through the tab-change callback it wraps.
 */
class IndexedCallback(val kind: Int, val target: Any?) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val onSelect = target as (EntityType) -> Unit
        when (kind) {
            4 -> onSelect(EntityType.ORDERS)
            5 -> onSelect(EntityType.OFFERS)
        }
    }
}
