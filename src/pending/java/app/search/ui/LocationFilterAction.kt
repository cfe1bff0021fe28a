/*
 * Runs one of three LocationFilterActivity actions chosen by kind: closing the screen, opening the
 * highlight info link, or opening this app's page in the system settings.
 */
package app.search.ui

import android.content.Intent
import android.net.Uri
import app.links.HighlightInfoLink
import com.oblera.scm.evrezo.ui.search.view.LocationFilterActivity

class LocationFilterAction(
    private val activity: LocationFilterActivity,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val noResultCode = LocationFilterActivity.NO_RESULT_CODE
                activity.finish()
            }
            1 -> {
                // Nothing is started when the factory returns no intent for the link.
                var intent = activity.urlViewIntentFactory.createLinkIntent(HighlightInfoLink.highlightInfo)
                if (intent != null) {
                    activity.startActivity(intent)
                }
            }
            else -> {
                val noResultCode = LocationFilterActivity.NO_RESULT_CODE
                var intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // The package URI built from getPackageName makes the settings screen open this
                // app's own details.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null))
                activity.startActivity(intent)
            }
        }
    }
}
