/*
 * Keeps a drawer arrow icon and the action bar description in step with a start-edge drawer.
 * Slide, open and close callbacks all go through setProgress, which flips the arrow's vertical
 * mirror at the two ends. Open and close also swap the description, and open runs the onOpened
 * callback. When pendingAction is set, it is posted to the handler once the drawer closes and then
 * cleared. syncState reapplies the progress and indicator from the drawer's current state and
 * warns once if the navigation icon is hidden.
 */
package app.navigation2

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import drawer.DrawerSlideListener
import kotlin.math.max
import kotlin.math.min

class DrawerToggleListener(
    activity: MainActivity,
    val drawerLayout: DrawerLayout,
    val onOpened: () -> Unit
) : DrawerSlideListener {

    var warningShown: Boolean = false

    var pendingAction: Runnable? = null
    /**
     * The !! throws during construction if the activity has no drawer toggle delegate.
     */
    val toggle = activity.drawerToggleDelegate!!
    val openDescRes: Int = R.string.drawer_open
    val closeDescRes: Int = R.string.drawer_close
    val arrowDrawable = DrawerArrowDrawable(toggle.actionBarThemedContext)

    init {
        toggle.themeUpIndicator
    }

    val handler = Handler()

    /**
     * Slide offsets are clamped to 0 to 1; for example -0.2 becomes 0 and 1.3 becomes 1.
     */
    override fun onSlide(slideOffset: Float) {
        setProgress(min(1f, max(0f, slideOffset)))
    }

    override fun onDrawerOpened(drawerView: View) {
        setProgress(1f)
        toggle.setActionBarDescription(closeDescRes)
        onOpened.invoke()
    }

    override fun onDrawerClosed(drawerView: View) {
        setProgress(0f)
        toggle.setActionBarDescription(openDescRes)

        // Posting defers the action until after this callback returns. Clearing it means each
        // assignment runs at most once.
        pendingAction?.let {
            handler.post(it)
            pendingAction = null
        }
    }

    fun setProgress(progress: Float) {
        arrowDrawable.apply {
            // The mirror turns on only at exactly 1 and off only at exactly 0, so intermediate slide values
            // leave it unchanged. Each change invalidates at most once.
            if (progress == 1f) {
                setVerticalMirror(true)
            } else if (progress == 0f) {
                setVerticalMirror(false)
            }
            setProgress(progress)
        }
    }

    fun syncState() {
        // The drawer sits at the start edge
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            setProgress(1f)
        } else {
            setProgress(0f)
        }

        // The description names the toggle's next action: the close text while the drawer is open
        // and the open text while it is closed.
        val contentDescRes = if (drawerLayout.isDrawerOpen(GravityCompat.START)) closeDescRes else openDescRes

        // warningShown limits the warning to the first syncState call that finds the navigation
        // icon hidden.
        if (!warningShown && !toggle.isNavigationVisible) {
            Log.w(
                    "ActionBarDrawerToggle", "DrawerToggle may not show up because" +
                    " NavigationIcon is not visible. You may need to call" +
                    " actionbar.setDisplayHomeAsUpEnabled(true);"
            )
            warningShown = true
        }

        toggle.setActionBarUpIndicator(arrowDrawable, contentDescRes)
    }
}
