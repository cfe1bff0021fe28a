package menu

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.activity.ComponentActivity
import androidx.core.view.MenuProvider

/**
 * The web page screen's menu: it adds no items; the action bar's up button goes back as the back
 * key does. Written from its caller (the first commit does not hold it; `app.navigation.
 * ActivityMenuProvider` kind 13 does the same for the merged menu providers).
 */
class DisclaimerMenuProvider(private val activity: ComponentActivity) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId != android.R.id.home) return false
        activity.onBackPressedDispatcher.onBackPressed()
        return true
    }
}
