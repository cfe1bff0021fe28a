/*
 * Each invoke collects bus events through a ListCollector built over a new empty list, the type
 * state and the key.
 */
package app.flow.events

import state.MutableState2

class FlowListCollector(
    private val bus: EventBus,
    private val type: MutableState2<String>,
    private val key: Int
) {

    suspend operator fun invoke() {
        val list = ArrayList<Any>()

        bus.events.collect(ListCollector(list, type, key))
    }
}
