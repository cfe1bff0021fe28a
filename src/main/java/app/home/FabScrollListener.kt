package app.home

import android.view.View
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class FabScrollListener(
    val fragment: HomeFragment
) : View.OnScrollChangeListener {

    // Only vertical scroll steps of more than 10 pixels change the button
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // scrollY grows when content scrolls down. Downward steps shrink the button only while it is extended,
        // and upward steps extend it only while it is shrunk.
        if (scrollY - oldScrollY > 10 && (fragment.binding.progressState.secondView as ExtendedFloatingActionButton).isExtended) {
            (fragment.binding.progressState.secondView as ExtendedFloatingActionButton).shrink()
        }
        if (scrollY - oldScrollY < -10 && !(fragment.binding.progressState.secondView as ExtendedFloatingActionButton).isExtended) {
            (fragment.binding.progressState.secondView as ExtendedFloatingActionButton).extend()
        }
    }
}
