package disclaimer

import androidx.activity.ComponentActivity
import androidx.activity.addCallback

/**
 * The web page screen shows a page (terms, privacy, help) over the app: a back press dismisses it,
 * closing the screen. Written from its caller; the first commit does not hold it.
 */
fun handleDismissTheDisclaimer(activity: ComponentActivity) {
    activity.onBackPressedDispatcher.addCallback(activity) { activity.finish() }
}
