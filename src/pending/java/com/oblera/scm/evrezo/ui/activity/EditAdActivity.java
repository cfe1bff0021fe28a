/*
 * Edit variant of the insert-ad flow: it builds an EditAdFragment from a GetInsertedAdModel passed
 * in the intent extras, and closes at once with a toast when that model has no list id. Back and
 * the home button follow the same order: pop a "VISIBLE_FRAGMENT" overlay, close the drawer, ask
 * before discarding a started edit, then leave. Only Back also hides form errors before leaving.
 */
package com.oblera.scm.evrezo.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.model.GetInsertedAdModel;
import com.oblera.scm.evrezo.ui.fragment.EditAdFragment;
import com.oblera.scm.evrezo.ui.view.CustomActionBarTitle;
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.utils.Utils;

public class EditAdActivity extends InsertAdActivity {

    /**
     * Edit payload read from the intent in createFragment and handed to the fragment.
     */
    private GetInsertedAdModel insertedAdModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.edit_my_ad);
    }

    @Override
    protected Fragment createFragment() {
        Bundle arguments = getIntent().getBundleExtra("EXTRAS_ARGUMENTS");
        insertedAdModel = arguments.getParcelable("EDIT_AD_CONTENT");

        // Editing needs an existing ad, so a missing model, data or list id ends the activity. In
        // that case insertAdFragment is returned without being set here.
        if (insertedAdModel == null || insertedAdModel.data == null || insertedAdModel.data.listId == null) {
            CustomToast.showLong(this, getResources().getString(R.string.try_again_reload_ad));
            finish();
        } else {
            insertAdFragment = EditAdFragment.newInstance(insertedAdModel);
        }
        return insertAdFragment;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // The drawer toggle is hidden and the drawer is locked closed while editing.
        mDrawerToggleManager.setDrawerIndicatorEnabled(false);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, mDrawer);
        actionBar.setTitle(CustomActionBarTitle.get(this, getString(R.string.edit_my_ad)));
        return true;
    }

    @Override
    public void onBackPressed() {
        // An overlay fragment tagged "VISIBLE_FRAGMENT" is dismissed before anything else.
        Fragment backStackFragment = getSupportFragmentManager().findFragmentByTag("VISIBLE_FRAGMENT");
        if (backStackFragment != null) {
            getSupportFragmentManager().popBackStack();
        } else if (isDrawerOpen()) {
            closeDrawer();
        } else if (insertAdFragment.isStartedInsert()) {
            // The dialog cannot be dismissed without choosing a button. Yes finishes the activity,
            // while decline only closes the dialog because its listener is null.
            AlertDialog alertDialog = CustomAlertDialog.get(this, getString(R.string.finish_edit_ad))
                    .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    })
                    .setNegativeButton(getResources().getString(com.google.android.gms.R.string.decline), null)
                    .setCancelable(false)
                    .create();
            // Styling is split around show(): the typeface is set before it, and the divider and
            // buttons after it.
            CustomAlertDialog.setButtonTypeFace(this, alertDialog);
            alertDialog.show();
            CustomAlertDialog.setDividerAndButtonAfterShow(this, alertDialog);
        } else {
            // With no edit started, a shown error state is cleared first, and a second Back then
            // leaves the screen.
            if (insertAdFragment.isErrorShowing()) {
                insertAdFragment.hideErrors();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The keyboard is hidden for any selected item, before the switch runs.
        Utils.hideKeyboard(this);
        switch (item.getItemId()) {
            case android.R.id.home:
                Fragment backStackFragment = getSupportFragmentManager().findFragmentByTag("VISIBLE_FRAGMENT");
                if (backStackFragment != null) {
                    getSupportFragmentManager().popBackStack();
                } else if (isDrawerOpen()) {
                    closeDrawer();
                } else if (insertAdFragment.isStartedInsert()) {
                    AlertDialog alertDialog = CustomAlertDialog.get(this, getString(R.string.finish_edit_ad))
                            .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    finish();
                                }
                            })
                            .setNegativeButton(getResources().getString(com.google.android.gms.R.string.decline), null)
                            .setCancelable(false)
                            .create();
                    CustomAlertDialog.setButtonTypeFace(this, alertDialog);
                    alertDialog.show();
                    CustomAlertDialog.setDividerAndButtonAfterShow(this, alertDialog);
                } else {
                    // Unlike Back, the home button skips the error-hiding step and goes straight
                    // to the superclass back handling.
                    super.onBackPressed();
                }
                // Home returns false even when it handled the press.
                result = false;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
