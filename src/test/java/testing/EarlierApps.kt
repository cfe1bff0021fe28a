package testing

import android.os.Looper
import io.didomi.sdk.Didomi
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowLooper

/**
 * A Robolectric plugin (named in META-INF/services), run before each test, before its application starts: ends what the
 * applications of earlier tests left running in the process, as a device ends the process of an app.
 * - Their background loopers (each application's Picasso keeps two HandlerThreads): Robolectric keeps them going, and
 *   each step of its clock wakes every one of them, so a screen that asks for frames slowed down with each test before
 *   it. Android's process-wide QueuedWork looper, which Robolectric keeps for the next test, stays.
 * - Their listeners in the consent SDK stand-in (a process-wide object): else each consent change of a later test also
 *   ran every earlier application's consent work (starting its trackers, which sent to the collector).
 * - Their snackbars in Material's process-wide SnackbarManager (see [forgetEarlierSnackbars]).
 */
class EarlierApps : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        for (looper in ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper() && looper.thread.isAlive && looper.thread.name != "queued-work-looper") looper.quit()
        }
        for (field in listOf("listeners", "readyCallbacks")) {
            (Didomi::class.java.getDeclaredField(field).apply { isAccessible = true }.get(Didomi.getInstance()) as MutableList<*>).clear()
        }
        forgetEarlierSnackbars()
    }
}
