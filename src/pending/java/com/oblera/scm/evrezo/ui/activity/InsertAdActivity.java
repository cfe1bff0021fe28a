/*
 * Hosts the ad insertion flow inside the drawer shell, with InsertAdFragment supplied as the main
 * content through createFragment. A fragment found under the VISIBLE_FRAGMENT tag acts as an
 * overlay: when it is a visible category picker, the action bar switches to a categories header
 * and the drawer is locked, and the back key pops the overlay first. The shared inserted-ad
 * parameter list is cleared on creation and on a plain back exit. Once the fragment reports a
 * started insert, leaving asks for confirmation.
 */
package com.oblera.scm.evrezo.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.Menu;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.config.ConfigContainer;
import com.oblera.scm.evrezo.ui.fragment.CategoryNewFragment;
import com.oblera.scm.evrezo.ui.fragment.InsertAdFragment;
import com.oblera.scm.evrezo.ui.view.CustomActionBarTitle;
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog;

public class InsertAdActivity extends DrawerActivity {

    public static final String TAG = InsertAdActivity.class.getSimpleName();
    /**
     * Set in onActivityResult from the current account state; when it is false the activity
     * finishes.
     */
    protected boolean isRequirementsFulfilled;
    protected InsertAdFragment insertAdFragment;
    private Boolean wasLogout = null;

    /**
     * Required field names travel in a nested EXTRAS_ARGUMENTS bundle; with null, no extras are
     * added at all.
     */
    public static Intent newIntent(Context packageContext, String[] requiredFields) {
        Intent intent = new Intent(packageContext, InsertAdActivity.class);
        if (requiredFields != null) {
            Bundle args = new Bundle();
            args.putStringArray("REQUIRED_FIELDS", requiredFields);
            intent.putExtra("EXTRAS_ARGUMENTS", args);
        }
        return intent;
    }

    public InsertAdFragment getInsertAdFragment(){
        return insertAdFragment;
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only a visible CategoryNewFragment gives the categories title with the drawer indicator
        // off and the drawer locked shut; every other case restores the add-ad title, turns the
        // indicator on and unlocks the drawer.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("VISIBLE_FRAGMENT");
        if(fragment != null && fragment.isVisible() && fragment instanceof CategoryNewFragment){
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            //set title
            actionBar.setTitle(CustomActionBarTitle.get(this, getString(R.string.categories)));
            mDrawerToggleManager.setDrawerIndicatorEnabled(false);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, mDrawer);
        } else {
            ActionBar actionBar = getSupportActionBar();
            
    	    //set title
            actionBar.setTitle(CustomActionBarTitle.get(this, getString(R.string.add_ad)));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            mDrawerToggleManager.setDrawerIndicatorEnabled(true);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, mDrawer);
        }
        
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a result for request code 0x1c2, the account requirements from config are checked
        // again. The activity closes if they are still unmet or if the result is not RESULT_OK.
        if (requestCode == 0x1c2) {
            String[] requirements = ConfigContainer.getConfig().getAdInsertionRequiredAccountFields();
            isRequirementsFulfilled = M.getAccountManager().isRequirementsFulfilled(requirements);

            if (!isRequirementsFulfilled || resultCode != Activity.RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHorizontalPadding();
        setTitle(R.string.add_ad);
        
        //If insert inited, clearing the parameters list
        M.getAdActionManager().getInsertedAdParameters().clear();
    }

    @Override
    protected Fragment createFragment() {
    		// Keeps the created fragment so onBackPressed can ask it whether an insert has
    		// started.
    		insertAdFragment = InsertAdFragment.newInstance();
        return insertAdFragment;
    }

    @Override
    public void onBackPressed() {
        // Back is handled in this order: pop the overlay fragment, then close an open drawer, then
        // confirm if an insert has started, and only otherwise exit.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("VISIBLE_FRAGMENT");
        if (fragment != null) {
            getSupportFragmentManager().popBackStack();
        } else if (isDrawerOpen()) {
            closeDrawer();
        } else if (insertAdFragment != null && insertAdFragment.isStartedInsert()) {
            // Choosing yes finishes without clearing the parameter list, and decline only closes
            // the dialog. Because the dialog is not cancelable, the back key cannot dismiss it.
            AlertDialog dialog = CustomAlertDialog.get(this, getString(R.string.finish_insert_ad)).setPositiveButton(
                    getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton(getResources().getString(com.google.android.gms.R.string.decline), null).setCancelable(false).create();
            
        	CustomAlertDialog.setButtonTypeFace(this,dialog);
            dialog.show();
            // The divider and button styling is applied after show, once the dialog's views exist.
            CustomAlertDialog.setDividerAndButtonAfterShow(this, dialog);
        } else {
            // A plain exit clears the shared parameters so the next insert starts empty.
            M.getAdActionManager().getInsertedAdParameters().clear();
            super.onBackPressed();
        }
    }
}
