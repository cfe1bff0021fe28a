/*
 * Hosts AboutFragment inside the drawer activity and sets up the action bar with an up button and
 * the About title. On back, it closes an open drawer first and finishes only when the drawer is
 * closed.
 */
package com.oblera.scm.evrezo.features.about.view

import android.view.Menu

import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.activity.DrawerActivity
import com.oblera.scm.evrezo.ui.view.CustomActionBarTitle

class AboutActivity : DrawerActivity() {

    override fun createFragment(): AboutFragment = AboutFragment.newInstance()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
            it.title = CustomActionBarTitle.get(this, getString(R.string.drawer_menu_about))
        }
        // Returning true keeps the options menu shown even though nothing is inflated here.
        return true
    }

    override fun onBackPressed() {
        if (isDrawerOpen()) {
            closeDrawer()
        } else {
            finish()
        }
    }
}
