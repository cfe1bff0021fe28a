package app.navigation2

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import drawer.DrawerSlideListener
import app.attachment.ChannelFunctionRef
import kotlin.math.max
import kotlin.math.min

class DrawerToggleListener(
    activity: MainActivity,
    val drawerLayout: DrawerLayout,
    val onOpened: ChannelFunctionRef
) : DrawerSlideListener {

    var warningShown: Boolean = false

    var pendingAction: Runnable? = null
    val toggle = activity.drawerToggleDelegate
    val openDescRes: Int = R.string.drawer_open
    val closeDescRes: Int = R.string.drawer_close
    val arrowDrawable = n.a_2(toggle.k())

    init {
        // This runs after arrowDrawable is created, because initializers and init blocks execute
        // in declaration order.
        toggle.t()
    }

    val handler = Handler()

    override fun onSlide(slideOffset: Float) {
        // The offset is clamped to 0..1, e.g. 1.2 becomes 1 and -0.1 becomes 0.
        setProgress(min(1f, max(0f, slideOffset)))
    }

    override fun onDrawerOpened(drawerView: View) {
        setProgress(1f)
        toggle.w(closeDescRes)
        onOpened.invoke()
    }

    override fun onDrawerClosed(drawerView: View) {
        setProgress(0f)
        toggle.w(openDescRes)

        // The pending action runs once, after the drawer fully closes. It is posted to the handler
        // rather than run inline, and cleared so it cannot repeat.
        pendingAction?.let {
            handler.post(it)
            pendingAction = null
        }
    }

    fun setProgress(progress: Float) {
        arrowDrawable.apply {
            // i turns on only at exactly 1 and off only at exactly 0, so intermediate slide values
            // leave it unchanged. Each change invalidates at most once.
            if (progress == 1f) {
                if (!i) {
                    i = true
                    invalidateSelf()
                }
            } else if (progress == 0f && i) {
                i = false
                invalidateSelf()
            }
            if (j != progress) {
                j = progress
                invalidateSelf()
            }
        }
    }

    fun syncState() {
        // 8388611 is the start gravity of the drawer
        val drawer = drawerLayout.e(8388611)
        if (drawer != null && DrawerLayout.l(drawer)) {
            setProgress(1f)
        } else {
            setProgress(0f)
        }

        val openedDrawer = drawerLayout.e(8388611)
        // The close description is used while the drawer is open, and the open description while
        // it is closed.
        val contentDescRes = if (openedDrawer != null && DrawerLayout.l(openedDrawer)) closeDescRes else openDescRes

        // The warning is logged at most once per listener.
        if (!warningShown && !toggle.f()) {
            Log.w(
                    "ActionBarDrawerToggle", "DrawerToggle may not show up because" +
                    " NavigationIcon is not visible. You may need to call" +
                    " actionbar.setDisplayHomeAsUpEnabled(true);"
            )
            warningShown = true
        }

        toggle.o(arrowDrawable, contentDescRes)
    }
}
