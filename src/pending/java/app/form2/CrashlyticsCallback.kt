/*
 * Acts as one callback behind several listener interfaces, with the constructor's kind choosing
 * what onEnabledChanged does. When enabled with any kind but 28, it reads stored report files,
 * keeps those that have both an error message and a timestamp, sorts them and sends at most 1000
 * under "error_reports". With kind 28, it installs a process-wide uncaught exception handler once
 * under a lock, and when the CrashShield feature is on it posts each valid trace file in one
 * request batch. onTransportResult deletes a report file once it is enqueued and returns whether
 * the enqueue succeeded; the other callbacks log, delegate or do nothing.
 */
package app.form2

import android.util.Log
import ae.Logger2
import be.DispatchReport
import be.ReportCallback
import be.ReportComparator
import be.ReportFileFilter
import cc0.ValueConsumer
import cd.ApiRequest
import cd.AppSettings
import cd.Connector
import cd.RequestBatch
import cd.RequestBatchTask
import com.google.firebase.perf.FirebasePerfRegistrar
import app.subscription.ComponentLookup
import activityresult.PerfListener
import java.io.File
import java.util.ArrayList
import maps.Extractor
import ki.ReportLoader
import nd.ReportFiles
import nl.RequestFactory
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pk.EventListener
import sb0.Outcome
import se0.CrashReportSender
import sf.SettingsFetchListener
import sk.CrashLog
import app.coroutines3.ResultCallback
import ti.FailureListener
import ti.FirebaseTask
import ti.TransportListener
import vd.BatchValidator
import vd.DataProcessing
import vd.EnabledListener
import vd.Feature
import vd.Features
import vk.CrashCR
import wc0.Signal
import zd.CrashHandler

/**
 * kind is fixed at construction and read only by onEnabledChanged and accept.
 */
class CrashlyticsCallback(val kind: Int) : ValueConsumer<Any?>, FailureListener, ResultCallback<Signal>, SettingsFetchListener, TransportListener, PerfListener, EventListener, EnabledListener {

    // The second argument is not used
    constructor(kind: Int, owner: Any?) : this(kind)

    override fun onEnabledChanged(enabled: Boolean) {
        // A false value does nothing in either branch.
        if (kind != 28) {
            // Sends the stored error reports
            if (enabled) {
                if (AppSettings.isAutoLogEnabled() && !DataProcessing.isRestricted()) {
                    val reportDir = ReportFiles.getReportDir()
                    // A missing directory yields an empty array; sendReports is then still called,
                    // with an empty array.
                    val reportFiles: Array<File> = if (reportDir == null) arrayOf() else reportDir.listFiles(ReportFileFilter(0))
                    val reports: MutableList<DispatchReport> = ArrayList()
                    for (reportFile in reportFiles) {
                        val report = DispatchReport()
                        val fileName = reportFile.name
                        report.identifier = fileName
                        // The report is looked up by its file name, which is also its identifier.
                        val json = ReportFiles.readFile(fileName)

                        if (null != json) {
                            report.timestamp = json.optLong("timestamp", 0)
                            // A missing error_message leaves eventName null, so the check below
                            // drops the report.
                            report.eventName = json.optString("error_message", null)
                        }

                        if (null != report.eventName && null != report.timestamp) {
                            reports.add(report)
                        }
                    }

                    reports.sortWith(ReportComparator(0))

                    val dispatchJs = JSONArray()
                    // Caps the upload: with 1500 valid reports only the first 1000 after sorting
                    // are put, but the callback receives the full list.
                    for (i in 0 until Math.min(reports.size, 1000)) {
                        dispatchJs.put(reports[i])
                    }
                    ReportFiles.sendReports("error_reports", dispatchJs, ReportCallback(0, reports))
                }
            }
        } else if (enabled) {
            // Installs the crash handler and, if enabled, sends the crash shield reports
            synchronized(CrashHandler.lock) {
                if (AppSettings.isAutoLogEnabled()) {
                    // The send runs on every enable, even when the handler is already installed.
                    CrashReportSender.send()
                }

                if (CrashHandler.instance != null) {
                    Log.w("zd.a", "Already enabled!")
                } else {
                    // Read before replacing it, because afterwards the getter would return the new
                    // handler.
                    val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                    CrashHandler.instance = CrashHandler(previousHandler)
                    Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance)
                }
            }
            if (Features.isEnabled(Feature.CrashShield)) {
                Extractor.isTracingEnabled = true
                if (AppSettings.isAutoLogEnabled() && !DataProcessing.isRestricted()) {
                    val tracesDirectory = ReportFiles.getReportDir()
                    // A missing directory yields an empty array, so no batch is built.
                    val traceFiles: Array<File> = tracesDirectory?.listFiles(ReportFileFilter(8)) ?: arrayOf()
                    val requests: MutableList<ApiRequest> = ArrayList()
                    for (traceFile in traceFiles) {
                        val event = ReportLoader.load(traceFile)
                        // Traces that fail the validity check are skipped.
                        if (event.isValid()) {
                            val params = JSONObject()
                            try {
                                params.put("crash_shield", event.toString())
                                // The path is the application id followed by "/instruments"; each
                                // request gets its own ReportCallback holding its event. A
                                // JSONException skips just that trace and the loop goes on.
                                requests.add(RequestFactory.newPostRequest(null, String.format("%s/instruments", Connector.getApplicationId()), params, ReportCallback(3, event)))
                            } catch (e: JSONException) {
                            }
                        }
                    }
                    // No batch is built or run when no trace produced a request.
                    if (requests.isNotEmpty()) {
                        val requestBatch = RequestBatch(requests)
                        BatchValidator.validate(requestBatch)
                        // The batch runs on the connector's thread pool, not on the calling
                        // thread.
                        RequestBatchTask(requestBatch).executeOnExecutor(Connector.getThreadPoolExecutor(), *arrayOfNulls<Void>(0))
                    }
                }
                // Set whenever CrashShield is enabled, even when automatic logging is off and
                // nothing was sent.
                Logger2.initialized = true
            }
            Features.isEnabled(Feature.ThreadCheck)
        }
    }

    override fun onSettingsFetchFailed(ex: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", ex)
    }

    override fun onResult(it: Signal) {
    }

    override fun accept(t: Any?) {
        // The value is only type-checked; no kind acts on it
        if (kind == 9) {
            t as Signal?
        } else if (kind == 10) {
            t as Signal?
        } else {
            t as Throwable?
        }
    }

    /**
     * The Boolean result is returned as Any. A successful enqueue counts as success even when
     * deleting the file fails; that failure is only logged as a warning.
     */
    override fun onTransportResult(transportTask: FirebaseTask<*>): Any {
        var wasSuccessful = false
        if (transportTask.isSuccessful()) {
            val report = transportTask.getResult() as CrashCR
            CrashLog.instance.debug("Crashlytics report successfully enqueued to DataTransport: " + report.identifier)
            val reportFile = report.report
            val deleted = reportFile.delete()
            if (deleted) {
                CrashLog.instance.debug("Deleted report file: " + reportFile.path)
            } else {
                CrashLog.instance.warn("Crashlytics could not delete report file: " + reportFile.path, null)
            }
            wasSuccessful = true
        } else {
            Log.w(
                "FirebaseCrashlytics",
                "Crashlytics report could not be enqueued to DataTransport",
                transportTask.error
            )
        }
        return wasSuccessful
    }

    override fun onPerfEvent(event: ComponentLookup): Any {
        // Delegates the lookup unchanged to the registrar.
        return FirebasePerfRegistrar.a(event)
    }

    override fun onEvent(it: Outcome) {
    }

    override fun onFailure(exception: Exception) {}
}
