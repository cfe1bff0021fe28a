/*
 * Hosts NotificationSettingsFragment inside the drawer screen and gives the action bar up
 * navigation with a custom title. The back key closes an open drawer before it leaves the screen.
 */
package com.oblera.scm.evrezo.features.pushnotification.view

import android.content.Context
import android.content.Intent
import android.view.Menu
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.activity.DrawerActivity
import com.oblera.scm.evrezo.ui.view.CustomActionBarTitle

/**
 * Purpose of this screen is to let users turn push notifications on/off.
 */

class NotificationSettingsActivity: DrawerActivity() {

    companion object {

        /**
         * CLEAR_TOP removes activities above an existing instance, and NEW_TASK lets a
         * non-activity context start this screen.
         */
        fun newIntent(context: Context) =
            Intent(context, NotificationSettingsActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

    }

    override fun createFragment() = NotificationSettingsFragment.newInstance()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            title = CustomActionBarTitle.get(
                this@NotificationSettingsActivity,
                getString(R.string.drawer_menu_push_settings)
            )
        }

        // Returning true shows the menu although no items are inflated; only the action bar is set
        // up here.
        return true
    }

    override fun onBackPressed() {
        if(isDrawerOpen) {
            closeDrawer()
        } else {
            super.onBackPressed()
            finish()
        }
    }

}
