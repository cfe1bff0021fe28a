/*
 * Lets the logs be shared or cleared from whichever activity is in the foreground. The lifecycle
 * callbacks keep currentActivity set from resume to pause. share hands the archive to a type-0
 * ActionDispatcher, which posts the share to the main thread. clear wipes the store and shows a
 * toast when an activity is resumed.
 */
package app.logs

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import io.getstream.log.android.file.StreamLogFileManager.ClearManager as LogClearAction
import io.getstream.log.android.file.StreamLogFileManager.ShareManager as LogShareAction
import io.getstream.log.file.FileStreamLogger as LogStore
import java.io.File

class LogController(val logStore: LogStore) :
    LogShareAction,
    LogClearAction,
    Application.ActivityLifecycleCallbacks {

    /**
     * This main-looper handler is what the type-0 dispatcher posts the share to.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * This field is null unless an activity has been resumed and not yet paused.
     */
    var currentActivity: Activity? = null

    override fun share() {
        // The cast holds because the dispatcher accepts Any?; the store must pass a File, or case
        // 0 throws.
        @Suppress("UNCHECKED_CAST")
        logStore.share(ActionDispatcher(0, this) as (File) -> Unit)
    }

    override fun clear() {
        logStore.clear()
        // The store is cleared whether or not an activity is resumed; the toast appears only if
        // one is.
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
