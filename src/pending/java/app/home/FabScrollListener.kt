package app.home

import android.view.View
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class FabScrollListener(
    val fragment: HomeFragment
) : View.OnScrollChangeListener {

    // Only vertical scroll steps of more than 10 pixels change the button
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // scrollY grows when content scrolls down. Downward steps call k(2) only while B0 is true,
        // and upward steps call k(3) only while it is false.
        if (scrollY - oldScrollY > 10 && (fragment.binding.progressState.secondView as ExtendedFloatingActionButton).B0) {
            (fragment.binding.progressState.secondView as ExtendedFloatingActionButton).k(2)
        }
        if (scrollY - oldScrollY < -10 && !(fragment.binding.progressState.secondView as ExtendedFloatingActionButton).B0) {
            (fragment.binding.progressState.secondView as ExtendedFloatingActionButton).k(3)
        }
    }
}
