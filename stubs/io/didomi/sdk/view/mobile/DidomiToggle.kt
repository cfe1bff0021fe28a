/*
 * Stand-in for the consent SDK's three-state toggle view (io.didomi, no served package) and its
 * click handler a(toggle, view), which app.clicks.OnClickDispatcher holds; the stand-in SDK shows no
 * preferences screen, so no toggle is bound and a click does nothing.
 */
package io.didomi.sdk.view.mobile

import android.view.View

class DidomiToggle {
    companion object {
        @JvmStatic fun a(toggle: DidomiToggle, view: View) {}
    }
}
