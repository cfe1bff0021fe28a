package callbacks

import com.oblera.scm.evrezo.ui.main.view.NavigationView
import auth.AuthIntentFactory

/**
 * R8's merged task that MainActivity.closeDrawer runs once the drawer has closed (the first commit
 * lacks it): kind 3 runs the fragment switch it wraps, kind 4 opens the sign-in screen from the
 * drawer's login item, under request 200 (MainActivity refreshes the drawer on its result).
 */
class DrawerAction(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (target as () -> Any?).invoke()
            else -> (target as NavigationView).mainActivity.let {
                it.startActivityForResult(AuthIntentFactory.newIntent(it), 200)
            }
        }
    }
}
