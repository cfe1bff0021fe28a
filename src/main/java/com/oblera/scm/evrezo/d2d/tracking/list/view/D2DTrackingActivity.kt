/*
 * Drawer-based screen for D2D tracking, whose content is the fragment returned by createFragment
 * and whose action bar gets up-navigation and the D2D orders title. Callers start it through
 * newIntent, which packs the one integer extra the screen receives.
 */
package com.oblera.scm.evrezo.d2d.tracking.list.view

import android.content.Context
import android.content.Intent
import android.view.Menu
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.activity.DrawerActivity
import com.oblera.scm.evrezo.ui.view.CustomActionBarTitle

class D2DTrackingActivity : DrawerActivity() {

    companion object {
        private const val UPDATE_SHOW_DIALOG_EXTRA = "buyer_d2d_email_type"

        /**
         * CLEAR_TOP reuses an existing instance above which other activities are cleared, NEW_TASK
         * allows starting from a non-activity context, and the integer is stored under
         * UPDATE_SHOW_DIALOG_EXTRA.
         */
        fun newIntent(context: Context, updateShowDialogExtra: Int) =
            Intent(context, D2DTrackingActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(UPDATE_SHOW_DIALOG_EXTRA, updateShowDialogExtra)
            }
    }

    override fun createFragment(): D2DTrackingFragments {
        return D2DTrackingFragments()
    }

    /**
     * Only configures the action bar and inflates no menu items; returning true still lets the
     * menu be shown.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setTitle(CustomActionBarTitle.get(this@D2DTrackingActivity, this@D2DTrackingActivity.getString(R.string.drawer_menu_d2d_orders)))
        }
        return true
    }
}
