package app.ui.util

import androidx.fragment.app.Fragment
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import com.oblera.scm.evrezo.ui.main.view.NavigationView

/**
 * Shows [fragment] in the main screen's content frame through its drawer, as a drawer item does.
 * The receiver must be attached to MainActivity.
 */
fun Fragment.showInNavigation(fragment: Fragment, clearBackStack: Boolean) {
    ((requireActivity() as MainActivity).binding.navigationView as NavigationView).showFragment(fragment, clearBackStack)
}
