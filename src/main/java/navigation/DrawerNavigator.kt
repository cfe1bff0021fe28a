package navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * The intents that bring MainActivity back to the front on one drawer item (the first commit lacks
 * this factory): the activity's consent flow reads "TARGET_FRAGMENT_DRAWER_MENU_ID" and selects that
 * item; 0 leaves the choice to it (the home page). The callers name it `createIntent`,
 * `buildIntent`, `newIntent` and `navigateTo`; the last number some of them pass is R8's mask of
 * defaulted arguments, which changes nothing here.
 */
object DrawerNavigator {
    const val MAIN_ACTIVITY = "com.oblera.scm.evrezo.ui.main.view.MainActivity"

    @JvmStatic
    @JvmOverloads
    fun createIntent(context: Context, menuId: Int, extras: Bundle? = null, defaultsMask: Int = 0): Intent {
        val intent = Intent().setClassName(context, MAIN_ACTIVITY)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        if (menuId != 0) intent.putExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", menuId)
        extras?.let { intent.putExtras(it) }
        return intent
    }

    @JvmStatic
    @JvmOverloads
    fun buildIntent(context: Context, menuId: Int, extras: Bundle? = null, defaultsMask: Int = 0) =
        createIntent(context, menuId, extras)

    @JvmStatic
    fun newIntent(context: Context, menuId: Int) = createIntent(context, menuId)

    @JvmStatic
    fun navigateTo(context: Context, menuId: Int) = createIntent(context, menuId)
}
