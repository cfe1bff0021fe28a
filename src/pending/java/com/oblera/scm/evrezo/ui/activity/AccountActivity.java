/*
 * Account screen inside the drawer shell. createFragment supplies AccountFragment, and the
 * options-menu callback sets up the action bar with up navigation, the account title and the
 * drawer indicator.
 */
package com.oblera.scm.evrezo.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.Menu;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.ui.fragment.AccountFragment;
import com.oblera.scm.evrezo.ui.view.CustomActionBarTitle;

public class AccountActivity extends DrawerActivity {

    public static final String TAG = AccountActivity.class.getSimpleName();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(CustomActionBarTitle.get(this, getString(R.string.drawer_menu_account)));

        // Keeps the drawer toggle icon visible in the action bar.
        mDrawerToggleManager.setDrawerIndicatorEnabled(true);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        return AccountFragment.newInstance();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise finish() ends the activity directly instead
        // of deferring to the superclass back handling.
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            finish();
        }
    }
}
