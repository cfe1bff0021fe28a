/*
 * Adapts a list-item callback to the adapter's data: each call casts adapter.data to
 * SwitchingLambda and passes the item on, with the same call whatever kind holds.
 */
package app.syvonex

import app.listactions.ListItem
import app.ui.adapters.MultiTypeAdapter
import app.ui.compose4.SwitchingLambda

class CallbackWrapper(
    val adapter: MultiTypeAdapter,
    val kind: Int,
) : (ListItem) -> Unit {
    
    override fun invoke(item: ListItem) {
        val callback: SwitchingLambda  = this.adapter.data as SwitchingLambda 
        when (this.kind) {
            0 -> {
                callback.invoke(item)
            }

            else -> {
                callback.invoke(item)
            }
        }
    }
}
