/*
 * Feeds the view model's intent flow into an EventCollector, restarting collection each time the
 * view lifecycle reaches STARTED and cancelling it below that state.
 */
package app.drawer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.chat.ui.EventCollector

suspend fun OrdersFragment.collectIntents() {
    viewModel.intentFlow.collect(EventCollector(15, this))
}

suspend fun OrdersFragment.collectIntentsWhileStarted() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectIntents()
    }
}
