/*
 * A predicate over QueryChannelsLogic that passes a query when its state is active, and passes
 * every query when includeInactive is true.
 */
package app.chat.events2

import logic.QueryChannelsLogic
import state.QueryChannelsState

class ChannelsVisibilityFilter(val includeInactive: Boolean) : Function1<QueryChannelsLogic, Boolean> {

    override fun invoke(queryChannelsLogic: QueryChannelsLogic): Boolean {
        return (queryChannelsLogic.stateHolder.state as QueryChannelsState).isActive.value || includeInactive
    }
}
