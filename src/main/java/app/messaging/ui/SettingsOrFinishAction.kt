/*
 * Runs one of two actions on the gallery activity. Kind 0 opens the system app-details settings
 * screen, and any other kind finishes the activity.
 */
package app.messaging.ui

import android.content.Intent
import android.net.Uri
import com.oblera.scm.evrezo.ui.messaging.view.MessagingGalleryActivity

class SettingsOrFinishAction(
    private val activity: MessagingGalleryActivity,
    private val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        val activity = activity
        when (kind) {
            0 -> {
                val packageName = activity.packageName
                activity.startActivity(
                    Intent().apply {
                        action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // A package-scheme URI carrying this app's package name selects its own
                        // details page.
                        data = Uri.fromParts("package", packageName, null)
                    }
                )
            }
            else -> {
                activity.finish()
            }
        }
    }
}
