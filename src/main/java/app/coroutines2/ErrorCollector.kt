/*
 * Turns a flow failure into a ChannelEventError, built by the complaint repository's error mapper,
 * and emits it as the flow's last event.
 */
package app.coroutines2

import app.network.error.NetworkErrorMapper
import events.ChannelEvent
import events.ChannelEventError
import kotlinx.coroutines.flow.FlowCollector

class ErrorCollector(
    private val repository: ComplaintRepository
) : suspend (FlowCollector<ChannelEvent>, Throwable) -> Unit {


    override suspend fun invoke(collector: FlowCollector<ChannelEvent>, error: Throwable) {
        collector.emit(
            ChannelEventError(
                (repository.errorHandler as NetworkErrorMapper)
                    .toError(error)
            )
        )
    }
    
}
