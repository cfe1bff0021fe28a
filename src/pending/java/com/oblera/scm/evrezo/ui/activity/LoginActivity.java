/*
 * Drawer-hosted login screen whose main content is LoginFragment. A fragment stored under the
 * VISIBLE_FRAGMENT tag, such as ForgetPasswordFragment, acts as an overlay. The action bar title
 * and the drawer lock follow whether that overlay is a ForgetPasswordFragment. Both the back key
 * and the home button remove the overlay before falling back to the default behaviour.
 */
package com.oblera.scm.evrezo.ui.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.ui.fragment.ForgetPasswordFragment;
import com.oblera.scm.evrezo.ui.fragment.LoginFragment;
import com.oblera.scm.evrezo.ui.view.CustomActionBarTitle;
import com.oblera.scm.evrezo.utils.Utils;

public class LoginActivity extends DrawerActivity {
	
	@Override
	protected Fragment createFragment() {
        return LoginFragment.newInstance();
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		Fragment fragment = getSupportFragmentManager()
				.findFragmentByTag("VISIBLE_FRAGMENT");

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		// Only ForgetPasswordFragment hides the drawer indicator and locks the drawer shut; with
		// no overlay, or any other one, the login title shows and the drawer is unlocked.
		if (fragment instanceof ForgetPasswordFragment) {
			actionBar.setTitle(CustomActionBarTitle.get(this,getString(R.string.forget_pw)));
			mDrawerToggleManager.setDrawerIndicatorEnabled(false);
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, mDrawer);
		} else {
			actionBar.setTitle(CustomActionBarTitle.get(this, getString(R.string.drawer_menu_login)));
			mDrawerToggleManager.setDrawerIndicatorEnabled(true);
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, mDrawer);
		}
		
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
    @Override
    public void onBackPressed() {
        // The overlay is removed with a direct transaction rather than a back-stack pop; with no
        // overlay and a closed drawer, the activity finishes.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("VISIBLE_FRAGMENT");
        if (fragment != null) {
                FragmentTransaction fragmentTransaction =  getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commit();
        } else if (isDrawerOpen()) {
            closeDrawer();
        } else {
            super.finish();
        }
        
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Hides the keyboard on every menu action, before the overlay is removed or the superclass
		// handles the item.
		Utils.hideKeyboard(this);
		boolean result = true;
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("VISIBLE_FRAGMENT");
		if (fragment != null) {
			switch (item.getItemId()) {
			// While an overlay is shown, home removes it instead of reaching the superclass; other
			// items, and every item when there is no overlay, go to the superclass.
			case android.R.id.home:
				FragmentTransaction fragmentTransaction =  getSupportFragmentManager().beginTransaction();
		        fragmentTransaction.remove(fragment);
		        fragmentTransaction.commit();
				break;
			default:
				result = super.onOptionsItemSelected(item);
			}

		} else {
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}
}
