/*
 * Runs the ad form in edit mode. createFragment reads the ad to edit from the EXTRAS_ARGUMENTS
 * bundle and hands it to an EditAdFragment, which is also stored as insertAdFragment. Back and the
 * toolbar's up item follow one rule: a fragment under the VISIBLE_FRAGMENT tag is handled first,
 * and an unchanged form leaves through the superclass back handling. A changed form instead raises
 * a confirmation dialog whose yes button gets a FinishEditAdListener. The toolbar title is
 * toolbarTitle when it has visible text, else the edit string.
 */
package com.oblera.scm.evrezo.features.insertad.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.fasterxml.jackson.databind.deser.std.d0;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.base.model.AdDomainModel;
import com.oblera.scm.evrezo.utils.PhoneUtils;

/**
 * Edit flavour of the insert flow. Back navigation without unsaved changes falls through to
 * InsertAdActivity.onBackPressed, which resets adManager before leaving.
 */
public class EditAdActivityLegacy extends HiltEditAdActivityLegacy {
    public com.oblera.scm.evrezo.backend.manager.AdManager editAdManager;

    public EditAdActivityLegacy() {
        editInjected = false;
        addOnContextAvailableListener(new androidx.appcompat.app.n(this, 4));
    }

    @Override
    public final androidx.fragment.app.F createFragment() {
        Bundle bundleExtra = getIntent().getBundleExtra("EXTRAS_ARGUMENTS");
        AdDomainModel adDomainModel = (AdDomainModel) bundleExtra.getParcelable("EDIT_AD_CONTENT");
        boolean haSync = bundleExtra.getBoolean("HA_SYNC", false);
        // An ad without an id counts as missing too: the reload message is shown, the activity
        // finishes, and whatever fragment is already stored is returned.
        if (adDomainModel == null || adDomainModel.getAdId() == null) {
            d0.D(this, getResources().getString(R.string.try_again_reload_ad));
            finish();
            return this.insertAdFragment;
        }
        // Only the ad and the HA_SYNC flag, false when absent, are passed on to the fragment.
        Bundle bundle = new Bundle();
        bundle.putParcelable("EDIT_AD_CONTENT", adDomainModel);
        bundle.putBoolean("HA_SYNC", haSync);
        EditAdFragment editFragment = new EditAdFragment();
        editFragment.setArguments(bundle);
        this.insertAdFragment = editFragment;
        return this.insertAdFragment;
    }

    @Override
    public final void onBackPressed() {
        // A fragment found under VISIBLE_FRAGMENT takes the back press before any unsaved-changes
        // check.
        if (getSupportFragmentManager().D("VISIBLE_FRAGMENT") != null) {
            getSupportFragmentManager().Q();
            return;
        }
        InsertAdFragment fragment = this.insertAdFragment;
        // A missing form counts as having no unsaved changes, so back leaves at once.
        if (fragment == null || !fragment.hasUnsavedChanges()) {
            super.onBackPressed();
            return;
        }
        com.google.android.material.dialog.b dialogBuilder = new com.google.android.material.dialog.b(this, 0);
        dialogBuilder.B(R.string.finish_edit_ad);
        dialogBuilder.A(getResources().getString(R.string.yes), new FinishEditAdListener(this, 0));
        dialogBuilder.y(getResources().getString(R.string.decline), null);
        ((androidx.appcompat.app.g) dialogBuilder.c).k = false;
        dialogBuilder.p().show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.edit);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        androidx.appcompat.app.b supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            String str = this.toolbarTitle;
            // Same title rule as the insert screen: null or all-whitespace text, such as "  ",
            // gives the edit string.
            if (str != null) {
                int i = 0;
                while (true) {
                    if (i < str.length()) {
                        int codePointAt = Character.codePointAt(str, i);
                        if (!Character.isWhitespace(codePointAt)) {
                            supportActionBar.v(this.toolbarTitle);
                            break;
                        }
                        i += Character.charCount(codePointAt);
                    } else {
                        supportActionBar.v(getString(R.string.edit));
                        break;
                    }
                }
            } else {
                supportActionBar.v(getString(R.string.edit));
            }
            supportActionBar.o(true);
            supportActionBar.t();
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The keyboard is hidden for every menu item, not only the up item.
        PhoneUtils.hideKeyboard(this);
        // Unlike back, the up item returns false on all three paths, including the one that opens
        // the dialog.
        if (menuItem.getItemId() == 16908332) {
            if (getSupportFragmentManager().D("VISIBLE_FRAGMENT") != null) {
                getSupportFragmentManager().Q();
                return false;
            }
            InsertAdFragment fragment = this.insertAdFragment;
            if (fragment == null || !fragment.hasUnsavedChanges()) {
                super.onBackPressed();
                return false;
            }
            com.google.android.material.dialog.b dialogBuilder = new com.google.android.material.dialog.b(this, 0);
            dialogBuilder.B(R.string.finish_edit_ad);
            dialogBuilder.A(getResources().getString(R.string.yes), new FinishEditAdListener(this, 1));
            dialogBuilder.y(getResources().getString(R.string.decline), null);
            ((androidx.appcompat.app.g) dialogBuilder.c).k = false;
            dialogBuilder.p().show();
            return false;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
