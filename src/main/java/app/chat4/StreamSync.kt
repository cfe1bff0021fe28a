/*
 * Syncs Stream by flushing pending work on the ObjectHolder gateway, the same flushPending step
 * that StreamDisconnect runs.
 */
package app.chat4

import app.drawing.ObjectHolder
import app.network.SafeSuspendCall

class StreamSync(
    private val streamGateway: ObjectHolder,
) : SafeSuspendCall<Unit, Unit>() {
    override suspend fun execute(parameter: Unit) = syncStream()

    suspend fun syncStream() {
        streamGateway.flushPending()
    }
}
