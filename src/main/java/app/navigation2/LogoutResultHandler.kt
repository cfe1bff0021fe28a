/*
 * Handles a logout result chosen by kind. Kind 0 records a Logout tracking event, shows a success
 * toast, starts the drawer screen's intent and refreshes menu visibility. Any other kind only
 * shows a retry error toast.
 */
package app.navigation2

import app.analytics2.Logout
import app.drawer.DrawerNavigator
import app.events.Utils
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.NavigationView

class LogoutResultHandler(
    val navigationView: NavigationView,
    val kind: Int,
) : Function1<Any, Unit> {

    /**
     * The payload is never read; kind alone picks the branch, and each branch uses
     * navigationView's context and resources.
     */
    override fun invoke(payload: Any) {
        when (kind) {
            0 -> {
                android.support.v4.media.session.a_2.l(navigationView.trackingEventUseCase, Logout.INSTANCE)
                Utils.showShortToast(
                    navigationView.context,
                    navigationView.resources.getString(R.string.success_logout),
                )
                navigationView.context.startActivity(
                    DrawerNavigator.createIntent(navigationView.context, 0, null, 46),
                )
                navigationView.updateMenuVisibility()
            }

            else -> {
                Utils.showShortToast(
                    navigationView.context,
                    navigationView.resources.getString(R.string.retry_error),
                )
            }
        }
    }
}
