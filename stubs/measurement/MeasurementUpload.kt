/*
 * Stand-in for the analytics SDK's upload internals that R8 merged into the app's
 * app.drawing.ObjectHolder (the upload callback of one row and of a queued batch): Google's
 * play-services-measurement runs the real ones under other obfuscated names, so no served class
 * has these. Only the members ObjectHolder calls, doing their plain work: the queue keeps its
 * batches in memory, the row statuses go to the client's list, the loggers write to Logcat.
 */
package measurement

import android.util.Log

/** What receives the result of an upload: the status, the error and the response body. */
interface UploadCallback {
    fun onUploadResult(appId: String?, status: Int, error: Throwable?, response: ByteArray?, headers: Map<*, *>?)
}

/** The network layer's view of the same callback. */
interface NetworkCallback {
    fun onUploadResult(appId: String?, status: Int, error: Throwable?, response: ByteArray?, headers: Map<*, *>?)
}

/** A row's upload outcome, with the code stored for it. */
enum class UploadResult(val code: Int) {
    SUCCESS(1),
    BACKOFF(2),
    FAILURE(3),
}

/** One row waiting for upload. */
class UploadRow(val rowId: Long, val requestKind: Int)

/** The status a row is updated to once its upload ended. */
class RowStatus(val rowId: Long, val requestKind: Int, val code: Int)

/** One batch waiting in the upload queue. */
class QueuedBatch(val id: Long)

/** The SDK's flags the upload reads: the statuses, comma separated, after which a row backs off. */
object Flags {
    val backoffStatusCodes = Flag("429,503")

    class Flag(private val value: String) {
        fun get(context: Any?): Any = value
    }
}

/** One log level of the service's logger. */
class ServiceLogChannel(private val priority: Int) {
    fun logValue(value: Any?, message: String) {
        Log.println(priority, "FA", "$message: $value")
    }

    fun logValues(first: Any?, second: Any?, message: String) {
        Log.println(priority, "FA", "$message: $first, $second")
    }

    fun logMessage(message: String, first: Any?, second: Any?, third: Any?) {
        Log.println(priority, "FA", "$message: $first, $second, $third")
    }
}

class ServiceLogger {
    val verbose = ServiceLogChannel(Log.VERBOSE)
    val warning = ServiceLogChannel(Log.WARN)
    val error = ServiceLogChannel(Log.ERROR)
}

/** The service's client: the rows' statuses and the work posted to it. */
class MeasurementClient {
    val rowStatuses = ArrayList<RowStatus>()
    private var started = true

    fun checkOnWorkerThread() {}

    fun checkStarted() {
        check(started) { "Not initialized" }
    }

    /** The app's info the row updates are written for; none is kept here. */
    fun getAppInfo(create: Boolean): Any? = null

    fun post(action: Runnable) {
        action.run()
    }
}

/** The measurement service: its logger and its client. */
class MeasurementService(val logger: ServiceLogger = ServiceLogger(), private val client: MeasurementClient = MeasurementClient()) {
    fun client(): MeasurementClient = client

    companion object {
        @JvmStatic
        fun checkInitialized(component: Any?) {
            checkNotNull(component) { "Component not created" }
        }
    }
}

/** The task that uploads one row, run on the service's worker. */
class UploadTask(val service: Any) {
    fun checkOnWorkerThread() {}
}

/** The upload queue: the batches waiting per app. */
class UploadQueue {
    private val batches = LinkedHashMap<Long, String?>()
    private val failed = HashSet<Long>()

    fun add(batchId: Long, appId: String?) {
        batches[batchId] = appId
    }

    fun deleteBatch(batchId: Long) {
        batches.remove(batchId)
        failed.remove(batchId)
    }

    fun hasPending(appId: String?): Boolean = batches.values.any { it == appId }

    fun markBatchFailed(batchId: Long) {
        failed.add(batchId)
    }
}

class NetworkState(private val connected: () -> Boolean) {
    fun isConnected(): Boolean = connected()
}

/** The batch uploader: sends the queued batches one app at a time and retries later on failure. */
class UploadManager(
    val queue: UploadQueue = UploadQueue(),
    val networkState: NetworkState = NetworkState { true },
    private val logger: ServiceLogger = ServiceLogger(),
) {
    var uploading = false
    var retryScheduled = false
        private set
    val uploadedApps = ArrayList<String?>()

    fun worker(): MeasurementClient = MeasurementClient()

    fun checkReady() {}

    fun logger(): ServiceLogger = logger

    fun uploadNext(appId: String?) {
        uploading = true
        uploadedApps.add(appId)
    }

    fun scheduleRetry() {
        retryScheduled = true
    }

    fun onUploadFinished() {
        uploading = false
    }

    /** A single-row upload's result handed back to the batch uploader. */
    fun onBatchUploaded(single: Boolean, status: Int, error: Throwable?, response: ByteArray?, appId: String?, rowIds: ArrayList<*>?) {
        if ((status == 200 || status == 204) && error == null) {
            if (queue.hasPending(appId)) uploadNext(appId) else onUploadFinished()
        } else {
            scheduleRetry()
        }
    }

    companion object {
        @JvmStatic
        fun checkInitialized(component: Any?) {
            checkNotNull(component) { "Component not created" }
        }
    }
}
