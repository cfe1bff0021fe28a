/*
 * Abstract base for ad detail screens that hosts an AdDetailFragment built from a list item. By
 * default the item is found at the "AD_INDEX" position of a subclass-supplied RemoteListManager;
 * subclasses may instead override provideListItem. The item's ad model, or the details the
 * fragment has loaded, drives the action bar title, the choice among three menus, sharing, and
 * saving or removing the favourite behind a sign-in check. The model is also copied into the
 * getState() bundle on save, and while resumed a one-second ticker advances a shared timer that
 * raises a prompt flag at 300.
 */
package com.oblera.scm.evrezo.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.backend.manager.list.RemoteListManager;
import com.oblera.scm.evrezo.features.favourites.FavouriteCallback;
import com.oblera.scm.evrezo.features.favourites.FavouriteHandler;
import com.oblera.scm.evrezo.model.ListItem;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.model.ViewApiResponseModel;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.provider.RemoteListManagerProvider;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.ui.fragment.AdDetailFragment;
import com.oblera.scm.evrezo.ui.view.CustomActionBarTitle;
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.utils.Utils;
import com.oblera.scm.evrezo.utils.intent.IntentsCreator;

import javax.inject.Inject;

public abstract class RemoteDetailActivity extends SingleFragmentActivity implements RemoteListManagerProvider {

    /**
     * Set in createFragment and null when no item was found, which is why most uses check it
     * before casting the model to Ad.
     */
    protected ListItem<? extends SubDataModel> listItem;

    /**
     * Filled by the injection call in createFragment and used only after a favourite save
     * succeeds.
     */
    @Inject
    BrazeManager brazeManager;

    @Inject
    AppsFlyerManager appsFlyerManager;

    @Override
    protected Fragment createFragment() {
        ((MainApplication) getApplicationContext()).getApplicationComponent().inject(this);
        listItem = provideListItem();

        // With no item, the activity shows a retry toast, finishes and returns null instead of a
        // fragment.
        if (listItem == null) {
            CustomToast.show(this, getString(R.string.re_try_detail));
            finish();
            return null;
        } else {
            return AdDetailFragment.newInstance(listItem.getModel());
        }
    }

    /**
     * Asks the subclass for a manager using getState() and reads the item at the stored
     * "AD_INDEX"; it returns null when no manager is given.
     */
    protected ListItem provideListItem() {
        RemoteListManager remoteListManager = getRemoteListManager(getState());
        if (remoteListManager != null) {
            return remoteListManager.getIndex(getState().getInt("AD_INDEX"), true);
        }
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // Stays null when the hosted fragment is not an AdDetailFragment, and in that case the
        // full default menu is inflated below.
        AdDetailFragment adDetail = null;
        if (fragment instanceof AdDetailFragment) {
            adDetail = (AdDetailFragment) fragment;
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // Title source order: the subject from the list item, then the subject from the fragment's
        // loaded details, then a generic detail string.
        if (listItem != null && listItem.getModel() != null && ((Ad) listItem.getModel()).getSubject() != null) {
            actionBar.setTitle(CustomActionBarTitle.get(this, ((Ad) listItem.getModel()).getSubject()));
        } else if (getAdDetailsFromFragment() != null && getAdDetailsFromFragment().getSubject() != null) {
            actionBar.setTitle(CustomActionBarTitle.get(this, getAdDetailsFromFragment().getSubject()));
        } else {
            actionBar.setTitle(CustomActionBarTitle.get(this, getResources().getString(R.string.ad_detail_info)));
        }
        MenuInflater menuInflater = getMenuInflater();
        FavouriteHandler favouriteHandler = M.getAccountManager().getFavouriteHandler();
        // Favourite-only menu when the fragment has isFavorite and not isShare, share-only for the
        // reverse, and the full menu otherwise (both flags equal or no AdDetailFragment).
        if ((adDetail != null && adDetail.isFavorite) && !adDetail.isShare) {
            menuInflater.inflate(R.menu.actionbar_ad_detail_favorite, menu);
            // For an already saved ad, the first menu item gets the filled icon and the "remove"
            // title. That title is what onOptionsItemSelected later compares to choose between
            // removing and saving.
            if (listItem != null && favouriteHandler.isSavedAd(((Ad) listItem.getModel()).getListId())) {
                MenuItem item2 = menu.getItem(0);
                item2.setIcon(R.drawable.favorite_icon_vector);
                item2.setTitle(R.string.remove_favourite);
            }
        } else if ((adDetail != null && !adDetail.isFavorite) && adDetail.isShare) {
            menuInflater.inflate(R.menu.actionbar_ad_detail_share, menu);
        } else {
            menuInflater.inflate(R.menu.actionbar_ad_detail, menu);
            if (listItem != null && favouriteHandler.isSavedAd(((Ad) listItem.getModel()).getListId())) {
                MenuItem item = menu.getItem(0);
                item.setIcon(R.drawable.favorite_icon_vector);
                item.setTitle(R.string.remove_favourite);
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // A NullPointerException from hiding the keyboard is swallowed, so the menu action still
        // runs.
        try {
            Utils.hideKeyboard(this);
        } catch (NullPointerException ignored) {
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case com.oblera.scm.evrezo.R.id.ab_share: {
                // Sharing prefers the list item's subject and URL, falls back to the fragment's
                // details, and otherwise shows a toast asking to reload.
                if (listItem != null && listItem.getModel() != null && ((Ad) listItem.getModel()).getSubject() != null && ((Ad) listItem.getModel()).getUrl() != null) {
                    startActivity(IntentsCreator.createShareAdIntent(
                            ((Ad) listItem.getModel()).getSubject(), ((Ad) listItem.getModel()).getUrl().toString()));
                } else if (getAdDetailsFromFragment() != null && getAdDetailsFromFragment().getUrl() != null && getAdDetailsFromFragment().getSubject() != null) {
                    startActivity(IntentsCreator.createShareAdIntent(
                            getAdDetailsFromFragment().getSubject(), getAdDetailsFromFragment().getUrl()));
                } else {
                    CustomToast.show(this, getResources().getString(R.string.try_again_reload_ad));
                }
                return true;
            }
            case com.oblera.scm.evrezo.R.id.ab_star: {
                // When not signed in, sign-in starts with an empty intent and nothing is saved or
                // removed.
                if (!M.getAccountManager().isSignedIn()) {
                    M.getAccountManager().signIn(this, new Intent());
                } else {
                    final FavouriteHandler favouriteHandler = M.getAccountManager().getFavouriteHandler();
                    // The item's title carries the state: any title other than the ab_star string
                    // means the ad is saved, so the tap asks to confirm removal.
                    if (!item.getTitle().equals(getResources().getString(R.string.ab_star))) {
                        final AlertDialog alert = CustomAlertDialog
                                .get(this, getString(R.string.dialog_title_saved_ad_remove))
                                .setPositiveButton(getResources().getString(R.string.yes), (dialog, id) -> favouriteHandler.deleteSavedAd(((Ad) listItem.getModel()).getListId(), new FavouriteCallback() {
                                    @Override
                                    public void success(String message) {
                                        CustomToast.show(RemoteDetailActivity.this, getResources().getString(R.string.ad_successfully_removed));
                                        // After a successful delete, the item goes back to the
                                        // outline icon and ab_star title, so the next tap saves
                                        // again.
                                        item.setTitle(R.string.ab_star);
                                        item.setIcon(R.drawable.favorite_icon_outline_vector);

                                    }

                                    @Override
                                    public void error(String message) {
                                        CustomToast.show(RemoteDetailActivity.this, getResources().getString(R.string.cannot_delete_ad));
                                    }
                                }))
                                .setNegativeButton(getResources().getString(R.string.decline), null)
                                .create();

                        CustomAlertDialog.setSmallerTitle(this, alert, getString(R.string.dialog_title_saved_ad_remove));
                        CustomAlertDialog.setButtonTypeFace(this, alert);
                        alert.show();
                        CustomAlertDialog.setDividerAndButtonAfterShow(this, alert);
                    } else {
                        // The save only runs when the item exists and the handler does not already
                        // report it saved; otherwise the tap does nothing.
                        if (listItem != null && !favouriteHandler.isSavedAd(((Ad) listItem.getModel()).getListId())) {
                            favouriteHandler.saveAd(((Ad) listItem.getModel()).getListId(), new FavouriteCallback() {
                                @Override
                                public void success(String message) {
                                    CustomToast.show(RemoteDetailActivity.this, getResources().getString(R.string.ad_successfully_saved));
                                    item.setIcon(R.drawable.favorite_icon_vector);
                                    item.setTitle(R.string.remove_favourite);
                                    // Both tracking events are logged only on a successful save,
                                    // each with the ad converted by its own manager's converter.
                                    brazeManager.log("favorite_added", brazeManager.getConverter().convertFromAd((Ad) listItem.getModel()));
                                    appsFlyerManager.log("favorite_added", appsFlyerManager.getConverter().convertFromAd((Ad) listItem.getModel()));
                                }

                                @Override
                                public void error(String message) {
                                    CustomToast.show(RemoteDetailActivity.this, getResources().getString(R.string.cannot_save_ad_message));
                                }
                            });
                        }
                    }
                }
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment back stack is popped before the default back handling runs.
        getSupportFragmentManager().popBackStack();
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The ad model is stored in the getState() bundle, not written directly into outState.
        if (getState() != null) {
            if (listItem != null && listItem.getModel() != null) {
                getState().putParcelable("AD_CONTENT", listItem.getModel());
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Copies "AD_CONTENT" from the restored bundle into getState() when it is present.
        if (savedInstanceState.containsKey("AD_CONTENT")) {
            getState().putParcelable("AD_CONTENT", savedInstanceState.getParcelable("AD_CONTENT"));
        }
    }

    /**
     * Created with the no-argument constructor on the thread that builds the activity, so the
     * ticks run on that thread's looper.
     */
    Handler handler = new Handler();

    /**
     * Ticker on the timer shared through M: each run adds one and reschedules itself a second
     * later, and a negative value means stopped. From 299 a run sets 300; the next run sees 300,
     * sets -1 and flags the prompt, so about 300 resumed seconds raise it. The count carries
     * across detail screens.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int timer = M.getTimer();
            if (timer >= 300) {
                M.setTimer(-1);
                M.getPreferencesManager().setShowPrompt(true);
                handler.removeCallbacks(runnable);
            } else if (timer < 0) {
                handler.removeCallbacks(runnable);
            } else {
                M.setTimer(timer + 1);
                handler.postDelayed(runnable, 1000);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // One run happens at once on resume, so the count rises immediately and then once per
        // second.
        runnable.run();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ticking stops while paused, but the count stays in M, so the next resume continues from
        // it.
        handler.removeCallbacks(runnable);
    }

    /**
     * Returns the details loaded by the fragment, or null when the hosted fragment is not an
     * AdDetailFragment.
     */
    private ViewApiResponseModel getAdDetailsFromFragment() {
        if (fragment instanceof AdDetailFragment) {
            AdDetailFragment adDetail = (AdDetailFragment) fragment;
            return adDetail.getAdDetails();
        }
        return null;
    }
}
