/*
 * Sends its stored action into the view model's intent channel when invoked, suspending until the
 * channel accepts it.
 */
package app.order.flow

import app.orders2.Action

class DelayedUpdater
    (
    val mode: Int,
    val self: MyOrdersViewModel,
    val action: Action
) {
    suspend operator fun invoke() {
        self.intentChannel.send(action)
    }
}
