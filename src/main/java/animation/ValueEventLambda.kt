package animation

import app.orders2.Action
import app.orders2.EntityType
import app.orders2.FilterSelected
import app.orders2.OrderBy
import app.orders2.OrderBySelected
import app.orders2.OrderRole
import app.orders2.OrderStatus
import app.orders2.SelectRole
import app.orders2.SelectTab
import ordermodel.SetActionableOnly

/**
 * The my-orders screen's choices (app/attachment/ComposeScreenLambda variant 2), R8's
 * merged one-argument lambdas, each handing the chosen value to the screen's [onEvent] as its [Action].
 */
class ValueEventLambda(@JvmField val kind: Int, @JvmField val onEvent: Function1<*, *>) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val action: Action = when (kind) {
            8 -> SelectTab(value as EntityType)
            9 -> FilterSelected(value as OrderStatus)
            10 -> OrderBySelected(value as OrderBy)
            11 -> SelectRole(value as OrderRole)
            else -> SetActionableOnly(value as Boolean)
        }
        (onEvent as (Action) -> Unit)(action)
    }
}
