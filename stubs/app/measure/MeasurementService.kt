/*
 * Stand-in for the analytics SDK's upload response callback that R8 merged into the app's
 * app.geocode.DelegateHost (see stubs/measurement/MeasurementUpload.kt for its upload side): the
 * callback and the service that handles the response. The service keeps the last response in memory.
 */
package app.measure

/** What receives one upload's response: its URL, status, error, body and headers. */
interface ResponseCallback {
    fun onResponse(url: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?)
}

class MeasurementService {
    var lastStatus: Int = 0
    var lastError: Throwable? = null

    fun handleResponse(url: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        lastStatus = status
        lastError = error
    }
}
