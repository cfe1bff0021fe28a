package app.logs

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.k0_2
import io.didomi.sdk.zm_2
import logstorage.LogStore
import logui.LogClearAction
import logui.LogShareAction

class LogController(val logStore: LogStore) :
    LogShareAction,
    LogClearAction,
    Application.ActivityLifecycleCallbacks {

    /**
     * Bound to the main looper so work posted from executor callbacks runs on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Non-null only between resume and pause, so the clear toast is skipped when no activity is in
     * the foreground.
     */
    var currentActivity: Activity? = null

    override fun shareLogs() {
        logStore.executor.execute(zm_2(14, logStore, ActionDispatcher(0, this)))
    }

    override fun clear() {
        logStore.executor.execute(k0_2(21, logStore))
        // The toast is shown right away, without waiting for the clear task on the executor to
        // finish.
        currentActivity
            ?.let { Toast.makeText(it, "Logs are cleared!", Toast.LENGTH_SHORT) }
            ?.show()
    }

    override fun onActivityDestroyed(activity: Activity) = Unit

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
