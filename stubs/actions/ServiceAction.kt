/*
 * Stand-in for the analytics SDK's row-status update that R8 merged under this name (app.drawing.
 * ObjectHolder posts it to the measurement client after an upload, kind 11): it writes the row's
 * new status to the client.
 */
package actions

import measurement.MeasurementClient
import measurement.RowStatus

class ServiceAction(private val client: MeasurementClient, private val appInfo: Any?, private val status: RowStatus, private val kind: Int) : Runnable {
    override fun run() {
        client.rowStatuses.add(status)
    }
}
