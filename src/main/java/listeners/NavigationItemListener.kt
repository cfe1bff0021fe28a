package listeners

import android.view.MenuItem
import com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener
import com.oblera.scm.evrezo.ui.main.view.NavigationView

/**
 * R8's merged listener that the drawer sets on itself: kind 2 opens
 * the chosen item with the drawer as the tracked entry point, and marks it selected.
 */
class NavigationItemListener(val kind: Int, val navigationView: NavigationView) : OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        navigationView.selectItemWithTracking(item.itemId)
        return true
    }
}
