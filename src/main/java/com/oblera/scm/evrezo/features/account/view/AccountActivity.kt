/*
 * Shows the account screen inside the drawer-based activity. createFragment supplies an
 * AccountFragment, the options-menu hook sets the action bar's account title and up button and
 * turns the drawer indicator on, and the back key closes an open drawer first.
 */
package com.oblera.scm.evrezo.features.account.view

import android.view.Menu
import androidx.fragment.app.Fragment
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.activity.DrawerActivity
import com.oblera.scm.evrezo.ui.view.CustomActionBarTitle

class AccountActivity : DrawerActivity() {
    companion object {
        private val TAG = AccountActivity::class.java.simpleName
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setTitle(CustomActionBarTitle.get(this, getString(R.string.drawer_menu_account)))
        mDrawerToggleManager.setDrawerIndicatorEnabled(true)
        return true
    }

    override fun createFragment(): Fragment {
        return AccountFragment.newInstance()
    }

    /**
     * Back never returns to an earlier screen: an open drawer is only closed, otherwise finish()
     * ends the activity.
     */
    override fun onBackPressed() {
        if (isDrawerOpen) {
            closeDrawer()
        } else {
            finish()
        }
    }
}
