/*
 * Provides shared helpers for the app's activities: addFragment and popBackToFragment use the same
 * back stack, keyed by tag, and setToolbarTitle sets the action bar title.
 */
package com.oblera.scm.evrezo.ui.activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class BaseActivity extends AppCompatActivity {

    public void addFragment(int containerViewId, Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag is both the fragment's tag and its back stack name, which popBackToFragment
        // looks for.
        transaction.replace(containerViewId, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    public void setToolbarTitle(final String title) {
        // A null title, or a missing action bar, leaves the title unchanged.
        if (title != null) {
            final ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(title);
            }
        }
    }

    public void popBackToFragment(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Flag 0 pops the entries above the tagged one but keeps the tagged entry.
        fragmentManager.popBackStack(tag, 0);
    }
}
