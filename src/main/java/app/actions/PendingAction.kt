package app.actions

import com.oblera.scm.evrezo.ui.main.view.NavigationView

/**
 * R8's merged deferred action, written from its caller: kind 7 is the
 * drawer item the user picked while the insert form held unsaved changes (the drawer's guard in
 * app.delegates.DelegatingHandler), which NavigationView selects once the user confirms leaving.
 */
class PendingAction(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        (first as NavigationView).selectItem(second as Int)
    }
}
