package net.ixleza

import kotlinx.coroutines.CoroutineScope
import log.f_2
import app.state3.c_2
import app.state3.m

/**
 * Coroutine block run over all listeners: variant 0 handles a regained network,
 * any other variant calls [f8.c_2.F] on each listener's client.
 */
internal class NetworkAvailableNotifier(
    private val connections: Set<c_2>,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any variant other than 0 takes the else branch; an empty connection set makes either
        // branch do nothing.
        when (variant) {
            0 -> for (connection in connections) {
                val client = connection.a.l
                val logger = client.w()
                // Info-level log, only written when the logger accepts it
                if (logger.c.b(f_2.INFO, logger.a)) {
                    logger.b.a(f_2.INFO, logger.a, "[onNetworkAvailable] no args", null)
                }
                // Runs whether or not the log line was written.
                client.z().a(m.a)
            }
            else -> for (connection in connections) {
                connection.a.l.F()
            }
        }
    }
}
