/*
 * Hosts the remote ad list inside the drawer layout, with an ActionBarFragment as its main content
 * and a FilterFragment that is swapped in and out of tab_filter_container. The action bar's look
 * and the back button's effect both depend on which fragment is tagged "VISIBLE_FRAGMENT",
 * searched first in the activity's own fragment manager and then in the action bar fragment's
 * child manager. Deep links from onCreate and onNewIntent are routed to a sign-in step, to a
 * filtered search on the shared RemoteAdListManager from M, or straight to another activity.
 * onResume and onPause pair up the connectivity receiver, the message bus registration and a
 * one-second ticker that enables the rating prompt.
 */
package com.oblera.scm.evrezo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.analytics.TealiumHelper;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.backend.bus.messages.FilterFinishedMessage;
import com.oblera.scm.evrezo.backend.bus.messages.ListScrollMessage;
import com.oblera.scm.evrezo.backend.container.SearchParametersContainer;
import com.oblera.scm.evrezo.backend.manager.list.RemoteAdListManager;
import com.oblera.scm.evrezo.backend.manager.list.RemoteListManager;
import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.features.categoryselector.view.CategorySelectorFragment;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode;
import com.oblera.scm.evrezo.features.tiles.ui.TilesFragment;
import com.oblera.scm.evrezo.model.DeepLinkQueryParametersModel;
import com.oblera.scm.evrezo.network.RequestUtil;
import com.oblera.scm.evrezo.network.receiver.ConnectionStatusReceiver;
import com.oblera.scm.evrezo.provider.AdDetailIntentProvider;
import com.oblera.scm.evrezo.provider.RemoteListManagerProvider;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.ui.fragment.ActionBarFragment;
import com.oblera.scm.evrezo.ui.fragment.AdListFragment;
import com.oblera.scm.evrezo.ui.fragment.FilterFragment;
import com.oblera.scm.evrezo.ui.fragment.SecondaryFilterFragment;
import com.oblera.scm.evrezo.ui.view.AlertDialogRate;
import com.oblera.scm.evrezo.ui.view.CustomActionBarTitle;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.ui.view.RemoteListPresenter;
import com.oblera.scm.evrezo.utils.DeepLinkIntentUtils;
import com.oblera.scm.evrezo.utils.FirebaseCrashlyticsUtil;
import com.oblera.scm.evrezo.utils.ScreenSizeUtil;
import com.oblera.scm.evrezo.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RemoteListActivity extends DrawerActivity implements AdDetailIntentProvider, RemoteListManagerProvider {
    public static final String TAG = "RemoteListActivity";
    @Inject
    RemoteListPresenter presenter;
    @Inject
    BrazeManager brazeManager;
    @Inject
    ConfigValues configValues;

    /**
     * Set by createFragment, or found later through a lookup by ActionBarFragment.TAG; it stays
     * null until one of these happens, so readers check it first.
     */
    Fragment fragmentActionBar;
    private ConnectionStatusReceiver connectionStatusReceiver;
    /**
     * Set by a filtered-list deep link and used up once in onResume, which clears the action bar
     * fragment's back stack after the new search has been started.
     */
    private boolean adListingRequested = false;
    /**
     * Built without a Looper argument, so it posts to the looper of the thread that creates the
     * activity; the ticker below runs there.
     */
    Handler handler = new Handler();
    // Ticks once per second; after 300 ticks the rating prompt is enabled, a negative timer stops it
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The count lives in M, not in this activity, so stopping in onPause and running again
            // in onResume carries on from the stored value, e.g. 299 reaches 300 on the next tick.
            int timer = M.getTimer();
            if (timer >= 300) {
                // -1 marks the prompt as already enabled, so later calls from onResume take the
                // timer < 0 branch and schedule nothing.
                M.setTimer(-1);
                M.getPreferencesManager().setShowPrompt(true);
                handler.removeCallbacks(runnable);
            } else if (timer < 0) {
                handler.removeCallbacks(runnable);
            } else {
                M.setTimer(timer + 1);
                handler.postDelayed(runnable, 1000L);
            }
        }
    };

    /**
     * CLEAR_TOP removes activities above an existing instance in the task, and NEW_TASK allows the
     * intent to be started from a context that is not an activity.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, RemoteListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Falls back to the tag lookup when createFragment has not filled the field in this
        // instance.
        if (fragmentActionBar == null) {
            fragmentActionBar = getSupportFragmentManager().findFragmentByTag(ActionBarFragment.TAG);
        }
        // The activity-level fragment wins; the action bar's child manager is searched only when
        // the activity manager has no visible fragment.
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("VISIBLE_FRAGMENT");

        if (currentFragment == null && (fragmentActionBar != null)) {
            currentFragment = fragmentActionBar.getChildFragmentManager().findFragmentByTag("VISIBLE_FRAGMENT");
        }

        if (currentFragment instanceof FilterFragment && currentFragment.isVisible()) {
            ActionBar ab = getSupportActionBar();
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
            ab.setIcon(null);
            ab.setTitle(CustomActionBarTitle.get(this, this.getString(R.string.search)));
            getMenuInflater().inflate(R.menu.actionbar_filter, menu);

            // The drawer stays usable only when the filter was found in the child manager; a
            // filter shown at activity level locks the drawer closed so back or up closes that
            // filter.
            if (getSupportFragmentManager().findFragmentByTag("VISIBLE_FRAGMENT") == null) {
                mDrawerToggleManager.setDrawerIndicatorEnabled(true);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, mDrawer);
            } else {
                mDrawerToggleManager.setDrawerIndicatorEnabled(false);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, mDrawer);
            }

            // When the query built from the main manager's current parameters is already a
            // favourite search, the first item of actionbar_filter switches to the
            // remove-favourite icon and title.
            if (M.getAccountManager() != null) {
                String url = RequestUtil.createSearchQueryFromParameters(((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters().getParameters());
                if (M.getAccountManager().isFavouriteSearch(url)) {
                    menu.getItem(0).setIcon(R.drawable.favorite_icon_vector);
                    menu.getItem(0).setTitle(R.string.remove_favourite);
                }
            }
        } else if (currentFragment instanceof CategorySelectorFragment && currentFragment.isVisible()) {
            ActionBar ab = getSupportActionBar();
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
            ab.setIcon(null);
            ab.setTitle(CustomActionBarTitle.get(this, ((CategorySelectorFragment) currentFragment).getCategoryName()));
            mDrawerToggleManager.setDrawerIndicatorEnabled(false);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, mDrawer);
        } else {
            ActionBar ab = getSupportActionBar();
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
            ab.setIcon(R.drawable.evrezo_logo);
            ab.setTitle("");
            getMenuInflater().inflate(R.menu.actionbar, menu);
            mDrawerToggleManager.setDrawerIndicatorEnabled(true);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, mDrawer);
            // Posted on every rebuild of this default menu, so subscribers may get it more than
            // once per visit.
            M.getMessageBus().post(new FilterFinishedMessage());
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        Utils.hideSoftKeyboard(this);
        if (isDrawerOpen()) {
            closeDrawer();
            return;
        }
        // After the keyboard and the drawer, back follows the visible fragment. A
        // SecondaryFilterFragment at activity level is popped. Any other activity-level fragment,
        // or a child FilterFragment, sends the task to the background. A child AdListFragment
        // opens the filter. Any other child fragment is popped. With no visible fragment anywhere,
        // the filter opens in the child manager.
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("VISIBLE_FRAGMENT");
        Fragment currentFragmentActionBar = null;
        if (fragmentActionBar != null) {
            currentFragmentActionBar = fragmentActionBar.getChildFragmentManager().findFragmentByTag("VISIBLE_FRAGMENT");
        }
        if (currentFragment != null) {
            if (currentFragment instanceof SecondaryFilterFragment) {
                getSupportFragmentManager().popBackStack();
                // The main manager gets back searchParametersContainerOriginal from the closing
                // fragment, replacing whatever the secondary filter set.
                FilterFragment parentFilterFragment = (FilterFragment) currentFragment;
                ((RemoteAdListManager) M.getMainAdListManager()).setSearchParameters(parentFilterFragment.searchParametersContainerOriginal);
                RemoteAdListManager manager = (RemoteAdListManager) M.getMainAdListManager();
                if (manager != null) {
                    // "list_all" is reported when no category id is set; a category with id 12
                    // reports "12" instead.
                    String categoryId = "list_all";
                    if (manager.getSearchParameters() != null && manager.getSearchParameters().getCategory() != null && manager.getSearchParameters().getCategory().getId() != null) {
                        categoryId = String.valueOf(manager.getSearchParameters().getCategory().getId());
                    }
                    M.getMessageBus().post(new EventBuilder()
                            .eventType(EventType.PAGE_LIST)
                            .searchParametersContainer(manager.getSearchParameters())
                            .level2Site(categoryId)
                            .build()
                    );
                }
            } else {
                // Moves the whole task to the background; the activity is not finished, so it
                // resumes in the same state.
                moveTaskToBack(true);
            }
        } else if (currentFragmentActionBar instanceof FilterFragment) {
            moveTaskToBack(true);
        } else if (currentFragmentActionBar != null) {
            if (currentFragmentActionBar instanceof AdListFragment) {
                // Back on the ad list opens the filter at activity level instead of leaving the
                // list.
                startFilterFragmentTransaction(getSupportFragmentManager());
            } else {
                if (currentFragmentActionBar instanceof TilesFragment) {
                    HashMap<String, Object> eventsMap = new HashMap<>();
                    // Leaving the tiles screen with back is tracked as a page-opening event, built
                    // here with the arguments -1 and "skip", before the child stack is popped.
                    eventsMap.put("event_name", TealiumHelper.INSTANCE.generateTealiumString(-1, "skip"));

                    M.getMessageBus().post(new EventBuilder()
                            .eventType(EventType.PAGE_OPENING)
                            .otherParams(eventsMap)
                            .level2Site("fake_page")
                            .build()
                    );
                }
                fragmentActionBar.getChildFragmentManager().popBackStack();
            }
        } else {
            if (fragmentActionBar != null) {
                // With nothing visible, the filter opens inside the action bar fragment, where the
                // drawer stays unlocked.
                startFilterFragmentTransaction(fragmentActionBar.getChildFragmentManager());
            } else {
                moveTaskToBack(true);
            }
        }
    }

    /**
     * Injection runs before super.onCreate, so presenter, brazeManager and configValues are
     * already set for anything the base class calls while it creates the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MainApplication) getApplicationContext()).getApplicationComponent().inject(this);
        super.onCreate(savedInstanceState);
        connectionStatusReceiver = new ConnectionStatusReceiver();
        M.getAccountManager().setErrorHandlingInterface(getClass().getSimpleName());
        if (M.getAccountManager().isSignedIn()) {
            M.getAccountManager().showTermsDialog(RemoteListActivity.this);
        }
        // The launching intent is checked for a deep link here; onNewIntent does the same for
        // intents delivered to a running instance, e.g. through newIntent's CLEAR_TOP.
        searchForDeeplink(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        M.getAccountManager().unsubscribe();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        searchForDeeplink(intent);
    }

    private void searchForDeeplink(Intent intent) {
        DeepLinkQueryParametersModel queryParameters = null;
        // Query parameters are read, and later copied onto the destination, only while
        // push-notification tracking is enabled.
        if (configValues.isPushNotificationTrackingEnabled()) {
            queryParameters = DeepLinkIntentUtils.INSTANCE.extractQueryParameters(intent);
        }
        Intent dirIntent = DeepLinkIntentUtils.INSTANCE.getDestinationFromIntent(intent, this);
        if (dirIntent != null) {
            if (configValues.isPushNotificationTrackingEnabled() && queryParameters != null) {
                DeepLinkIntentUtils.INSTANCE.putQueryParameters(dirIntent, queryParameters);
            }
            // A restricted destination with no signed-in user starts only after sign-in succeeds.
            if (dirIntent.getBooleanExtra("restricted_activity", false)
                    && !M.getAccountManager().isSignedIn()) {
                showLoginScreenStartsActivity(dirIntent);
            } else if (dirIntent.getBooleanExtra("filtered_list", false)) {
                // -1 means the intent carries no category, so the search runs with a null
                // category.
                int navigationCategoryId = dirIntent.getIntExtra("category_id", -1);
                DbCategoryNode category = null;
                if (navigationCategoryId != -1) {
                    category = presenter.getCategoryById(navigationCategoryId);
                }
                RemoteAdListManager remoteManager = (RemoteAdListManager) M.getMainAdListManager();
                // Defaults are applied first and the intent's values are written on top, so each
                // search from a link starts from a clean state.
                remoteManager.setDefaultSearchParameters();
                remoteManager.setSearchParametersFromIntent(dirIntent);
                remoteManager.setOriginCampaignAndUrl(queryParameters);
                remoteManager.searchAndShowAdList(category, dirIntent.getStringExtra("search_query"), "push_notification");
                // Empties the activity-level back stack so a filter left open does not cover the
                // new results.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                logToBrazeWithListingParams();
                adListingRequested = true;
            } else {
                startActivity(dirIntent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenSizeUtil.init(this);
        AlertDialogRate rate = new AlertDialogRate();
        rate.shouldShow(this);

        // Calling run directly counts one tick at once and schedules the next, so each resume
        // moves the counter forward by one right away, e.g. 5 becomes 6.
        runnable.run();

        setBroadCastReceiver(true);
        M.getMessageBus().register(this);
        if (adListingRequested) {
            adListingRequested = false;
            popBackStackOfActionBarFragment();
        }

        // The UNAUTHORIZED toast appears only when there is no saved state, and the extra is
        // removed so later resumes do not show it again.
        if(getState() == null) {

            if (getIntent().hasExtra("UNAUTHORIZED")) {
                CustomToast.show(this, getString(R.string.unexpected_signout));

                getIntent().removeExtra("UNAUTHORIZED");
            }
        }
    }

    private void showLoginScreenStartsActivity(final Intent intent) {
        // The sign-in callback starts the deep-link destination that was held back.
        M.getAccountManager().signIn(this, new Intent().putExtra("restricted_activity", true), () -> startActivity(intent));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first chance at every item; home is then reported as not
        // handled instead of going to the superclass.
        if (null != mDrawerToggleManager && mDrawerToggleManager.onOptionsItemSelected(item)) {
            return true;
        }

        if (item.getItemId() == android.R.id.home) {
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ticker so it does not count while the activity is paused.
        handler.removeCallbacks(runnable);
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; when that happens the bus is not unregistered in this call, and the
            // exception is only recorded.
            setBroadCastReceiver(false);
            M.getMessageBus().unregister(this);
        } catch (IllegalArgumentException e) {
            FirebaseCrashlyticsUtil.recordException(e);
        }
    }

    @Override
    protected Fragment createFragment() {
        fragmentActionBar = ActionBarFragment.newInstance();
        // The ActionBarFragment gets the base class state as its arguments, and the rating view is
        // filled only when the intent carries user_score.
        fragmentActionBar.setArguments(getState());
        if (getIntent().hasExtra("user_score")) {
            setRatingView();
        }
        return fragmentActionBar;
    }

    @Override
    public RemoteListManager getRemoteListManager(Bundle extras) {
        // Marks the shared manager's ad list as ready when it is a RemoteAdListManager; extras are
        // ignored and the shared manager is returned in every case.
        if (M.getMainAdListManager() instanceof  RemoteAdListManager) {
            ((RemoteAdListManager) M.getMainAdListManager()).setAdlistReady(true);
        }
        return M.getMainAdListManager();
    }

    @Override
    public Intent newAdDetailIntent(Bundle arguments) {
        final Intent intent = new Intent(this, RemoteDetailSearchResultActivity.class);
        // The whole argument bundle is nested under one extra rather than merged into the intent.
        intent.putExtra("EXTRAS_ARGUMENTS", arguments);
        return intent;
    }

    private void setBroadCastReceiver(boolean set) {
        if (set) {
            // Listens for network connectivity changes; onPause must undo this registration.
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectionStatusReceiver, intentFilter);
        } else {
            unregisterReceiver(connectionStatusReceiver);
        }
    }

    /**
     * Looks only in the activity's own manager, not in the action bar fragment's children.
     */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentByTag("VISIBLE_FRAGMENT");
    }

    /**
     * The filter replaces the container content under the "VISIBLE_FRAGMENT" tag, so the lookups
     * above find it, and is added to the back stack so popping it restores the previous screen.
     */
    private void startFilterFragmentTransaction(final FragmentManager fragmentManager){
        fragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.top_to_bottom, R.anim.bottom_to_out, R.anim.out_to_bottom, R.anim.bottom_to_top)
                .replace(com.oblera.scm.evrezo.R.id.tab_filter_container, new FilterFragment(), "VISIBLE_FRAGMENT")
                .addToBackStack(null)
                .commit();
    }

    /**
     * A missing score or count is shown as 0; fragmentActionBar must already be an
     * ActionBarFragment.
     */
    public void setRatingView(){
        ((ActionBarFragment)fragmentActionBar).setRatingValues(getIntent().getDoubleExtra("user_score", 0D), getIntent().getIntExtra("rating_count", 0));
    }

    private void logToBrazeWithListingParams() {
        SearchParametersContainer searchParameters = ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters();
        // One property map, built from the current search parameters, is logged under two event
        // names.
        Map<String, Object> properties = brazeManager.getConverter().convertFromSearchParameter(searchParameters);
        brazeManager.log("search", properties);
        brazeManager.log("view_listing", properties);
    }

    private void popBackStackOfActionBarFragment() {
        if (fragmentActionBar == null) {
            fragmentActionBar = getSupportFragmentManager().findFragmentByTag(ActionBarFragment.TAG);
        }
        if (fragmentActionBar != null) {
            // Popping with a null name and the inclusive flag empties the child back stack, then
            // the fragment is told the list is not scrolled.
            fragmentActionBar.getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ((ActionBarFragment) fragmentActionBar).onListScroll(new ListScrollMessage(false));
        }
        else {
            // With no action bar fragment found, nothing is popped and only an exception is
            // recorded.
            FirebaseCrashlyticsUtil.recordException(new Exception(TAG + "fragmentActionBar = null, popBackStackOfActionBarFragment()"));
        }
    }

}
