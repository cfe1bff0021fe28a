package drawer

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The drawer listener the drawer toggle implements: DrawerLayout's
 * listener, whose slide reaches [onSlide] with the offset alone; state changes need nothing.
 */
interface DrawerSlideListener : DrawerLayout.DrawerListener {
    fun onSlide(slideOffset: Float)

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) = onSlide(slideOffset)

    override fun onDrawerStateChanged(newState: Int) {}
}
