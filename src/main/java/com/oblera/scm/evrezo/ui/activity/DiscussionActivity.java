/*
 * Hosts one chat discussion in a DiscussionFragment and adds an action bar with the other party's
 * name, an online subtitle, and phone, delete and further-ads actions. onCreate injects the
 * presenter, reads the Discussion from the intent and binds the presenter to this view. Each
 * onResume asks the presenter for the other user's account status. The two status callbacks store
 * the online flag and rebuild the menu, which is where the subtitle is drawn. Camera and picture
 * permission results pass through PermissionWrapper and back into the fragment.
 */
package com.oblera.scm.evrezo.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.oblera.hungary.analytics.NoActionPulseTrackType;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.PermissionWrapper;
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsHandler;
import com.oblera.scm.evrezo.features.accountstatus.view.SingleAccountStatusView;
import com.oblera.scm.evrezo.features.chat.discussion.view.DiscussionFragment;
import com.oblera.scm.evrezo.messages.discussion.DiscussionPresenter;
import com.oblera.scm.evrezo.messages.discussion.di.DaggerDiscussionComponent;
import com.oblera.scm.evrezo.model.enums.Role;
import com.oblera.scm.evrezo.model.interfaces.BasicPermissionInterface;
import com.oblera.scm.evrezo.model.internal.ParameterValue;
import com.oblera.scm.evrezo.model.submodels.Discussion;
import com.oblera.scm.evrezo.provider.DiscussionAdIntentProvider;
import com.oblera.scm.evrezo.ui.view.CustomActionBarTitle;
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.utils.Utils;
import com.oblera.scm.evrezo.utils.intent.IntentsCreator;

import javax.inject.Inject;

import timber.log.Timber;

public class DiscussionActivity extends SingleFragmentActivity implements SingleAccountStatusView,
        BasicPermissionInterface, DiscussionAdIntentProvider {
    public static final String TAG = "DiscussionActivity";

    /**
     * Set by DiscussionActivity_MembersInjector during the inject call in onCreate, which runs
     * before setView is called.
     */
    @Inject
    DiscussionPresenter presenter;

    /**
     * Read from the launching intent in onCreate. The menu and the status request dereference it,
     * so the extra must be present.
     */
    public Discussion discussion;
    public PermissionWrapper permissionWrapper;

    /**
     * Starts offline, so no subtitle shows until a status response arrives.
     */
    private boolean isOnline = false;

    /**
     * Kept so the delete action and the permission callbacks can reach the fragment directly.
     */
    DiscussionFragment viewDiscussionNewFragment;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because presenter stays null until this line runs, and setView
        // below needs it.
        DaggerDiscussionComponent.builder().applicationComponent(((MainApplication) getApplicationContext()).getApplicationComponent()).build().inject(this);
        // Requires the intent to carry extras holding the discussion under "EXTRAS_ARGUMENTS_2".
        discussion = getIntent().getExtras().getParcelable("EXTRAS_ARGUMENTS_2");
        presenter.setView(this);
        permissionWrapper = new PermissionWrapper(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on every resume keeps the online subtitle current when the user comes back to
        // the screen.
        getAccountStatus();
    }

    public void getAccountStatus() {
        // The result is delivered through handleSingleAccountStatusResponse or
        // handleSingleAccountStatusError.
        presenter.fetchAccountStatus(discussion.getOtherUserAccountListId());
    }

    /** The older discussion screen's ad page (its header casts the host to DiscussionAdIntentProvider). */
    @Override
    public Intent newDiscussionAdIntentProvider(Bundle arguments) {
        final Intent intent = new Intent(this, AdDetailFromDiscussionActivity.class);
        intent.putExtra("EXTRAS_ARGUMENTS", arguments);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        // The reference is kept as well as returned, so later callbacks can reach the fragment
        // without looking it up.
        viewDiscussionNewFragment = DiscussionFragment.newInstance();
        return viewDiscussionNewFragment;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // The title names the other party: an advertiser sees the inquirer's name, and any other
        // role sees the advertiser's name.
        if (discussion.role.equals(Role.ADVERTISER)) {
            actionBar.setTitle(CustomActionBarTitle.get(this, discussion.inquirerName));
        } else {
            actionBar.setTitle(CustomActionBarTitle.get(this, discussion.advertiserName));
        }

        // isOnline changes only in the status callbacks. They call invalidateOptionsMenu, so this
        // method runs again and redraws the subtitle.
        if (isOnline) {
            actionBar.setSubtitle(CustomActionBarTitle.getSubTitle(this, getResources().getString(R.string.status_online)));
        } else {
            actionBar.setSubtitle(null);
        }
        getMenuInflater().inflate(R.menu.actionbar_discussion, menu);

        // The call action is hidden when the phone number is null or empty.
        if ((discussion.otherPhone == null || discussion.otherPhone.length() == 0)) {
            menu.findItem(com.oblera.scm.evrezo.R.id.ab_phone).setVisible(false);
        }

        MenuItem afsuItem = menu.findItem(com.oblera.scm.evrezo.R.id.ab_afsu);
        // An inquirer sees the label for the seller's further ads, and any other role sees the
        // label for the buyer's.
        afsuItem.setTitle(getString(discussion.role.equals(Role.INQUIRER) ? R.string.seller_further_ads : R.string.buyer_further_ads));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        try {
            // A NullPointerException while hiding the keyboard is logged and swallowed, so the
            // chosen action still runs.
            Utils.hideKeyboard(this);
        } catch (NullPointerException e) {
            Timber.e(e);
        }

        switch (item.getItemId()) {
            case com.oblera.scm.evrezo.R.id.ab_phone:
                // The call intent starts only when some activity can handle it, because
                // startActivity throws when no activity matches.
                if (getPackageManager().queryIntentActivities(IntentsCreator.createCallIntent(discussion.otherPhone),
                        PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                    startActivity(IntentsCreator.createCallIntent(discussion.otherPhone));
                }
                return true;

            case com.oblera.scm.evrezo.R.id.ab_delete:
                // Deletion happens only on the positive button and goes through the fragment's
                // list manager. If the fragment or its manager is missing, a failure toast is
                // shown instead.
                final AlertDialog dialogBox = CustomAlertDialog.get(this, getString(R.string.dialog_delete_discussion)).
                        setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> {
                            if (viewDiscussionNewFragment != null && viewDiscussionNewFragment.mListManager != null) {
                                viewDiscussionNewFragment.mListManager.deleteMessage(this);
                            } else {
                                CustomToast.showLong(this, getResources().getString(R.string.delete_discussion_fail_reload));
                            }
                        }).setNegativeButton(getResources().getString(R.string.decline), null).create();
                CustomAlertDialog.setButtonTypeFace(this, dialogBox);
                CustomAlertDialog.setSmallerTitle(this, dialogBox, getString(R.string.dialog_delete_discussion));
                dialogBox.show();
                // Runs after show(), because an AlertDialog creates its buttons only when the
                // dialog is shown.
                CustomAlertDialog.setDividerAndButtonAfterShow(this, dialogBox);
                return true;

            case com.oblera.scm.evrezo.R.id.ab_afsu:
                // Without the other user's account list id there is no vendor list to open, so
                // only an error toast appears.
                if (discussion == null || discussion.getOtherUserAccountListId() == null) {
                    CustomToast.show(this, getResources().getString(R.string.error_chat_to_afsu));
                } else {
                    ParameterValue parameterValue = new ParameterValue("account_list_id", discussion.getOtherUserAccountListId());
                    // The vendor list's search parameters are reset to the single account_list_id
                    // filter before the vendor list activity opens, so the list it shows is
                    // filtered by that account.
                    M.getVendorFilteredAdListManager(this).getSearchParameters().resetWithParameters(parameterValue);
                    startActivity(
                            VendorRemoteListActivity.newVendorListActivity(
                                    this,
                                    discussion.getOtherAccountName()
                            )
                    );
                }

                // This tag event is sent in both branches, including when the id was missing.
                GeneralAnalyticsHandler.INSTANCE.tagEvent(
                        this,
                        "discussion::toafsu",
                        "account",
                        "discussion::toafsu",
                        NoActionPulseTrackType.INSTANCE
                );

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String permissions[], final int[] grantResults) {
        // Only the request code and grant results are passed to the wrapper; the permission names
        // are not used.
        permissionWrapper.handlePermissionResponse(requestCode, grantResults);
    }

    @Override
    public void permissionCheckSuccess(final int requestCode) {
        // Only camera or picture codes are handled. The saved fragment reference is tried first,
        // and the inherited fragment field is the fallback when it is a DiscussionFragment.
        if (permissionWrapper.isCameraOrPicturePermissionCode(requestCode)) {
            if (viewDiscussionNewFragment != null) {
                viewDiscussionNewFragment.handleSuccessPermissionCheck();
            } else if (fragment instanceof DiscussionFragment) {
                ((DiscussionFragment) fragment).handleSuccessPermissionCheck();
            }
        }
    }

    @Override
    public void permissionCheckFail(final int requestCode) {
        if (permissionWrapper.isCameraOrPicturePermissionCode(requestCode)) {
            // Other request codes fail without feedback; camera or picture failures get the
            // wrapper's error dialog.
            permissionWrapper.createErrorDialog(requestCode);
        }
    }

    @Override
    public void handleSingleAccountStatusResponse(boolean online) {
        // Invalidating the menu makes onCreateOptionsMenu run again, which sets or clears the
        // subtitle from this flag.
        isOnline = online;
        invalidateOptionsMenu();
    }

    @Override
    public void handleSingleAccountStatusError() {
        // An error counts as offline, so the subtitle is removed.
        isOnline = false;
        invalidateOptionsMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter that was bound to this view in onCreate.
        presenter.clear();
        permissionWrapper = null;
    }
}
