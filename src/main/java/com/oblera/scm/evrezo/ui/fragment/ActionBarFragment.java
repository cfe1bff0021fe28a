/*
 * Runs the listing screen's header and action bar: it decides which child fragment fills
 * tab_filter_container (ad list, onboarding tiles, filter or a retry error screen), handles the
 * home, delete, favourite and search menu items, and shows the result counter and rating above the
 * list. onCreate injects dependencies and takes the list manager from a RemoteListActivity host.
 * onCreateView picks the error or list child and binds the header views. onResume registers with
 * the Otto bus so the @Subscribe methods can update the counter and filter bar, and onPause
 * unregisters. mState, kept through onSaveState and onLoadState, records whether to show the list,
 * reload it on resume or show the error.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.oblera.iberica.evrezo.R;
import com.oblera.evrezo.design.component.rating.RatingView;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.analytics.TealiumHelper;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.backend.bus.messages.ListScrollMessage;
import com.oblera.scm.evrezo.backend.bus.messages.RemoteAdsCounterMessage;
import com.oblera.scm.evrezo.backend.bus.messages.RemoteAdsResponseMessage;
import com.oblera.scm.evrezo.backend.container.SearchParametersContainer;
import com.oblera.scm.evrezo.backend.manager.StartupManager;
import com.oblera.scm.evrezo.backend.manager.UserAccountManager;
import com.oblera.scm.evrezo.backend.manager.list.RemoteAdListManager;
import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.features.categoryselector.view.CategorySelectorFragment;
import com.oblera.scm.evrezo.features.favourites.FavouriteCallback;
import com.oblera.scm.evrezo.features.tiles.ui.TilesFragment;
import com.oblera.scm.evrezo.network.RequestParameter;
import com.oblera.scm.evrezo.network.RequestUtil;
import com.oblera.scm.evrezo.provider.RemoteListManagerProvider;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.ui.activity.FilteredRemoteListActivity;
import com.oblera.scm.evrezo.ui.activity.RemoteListActivity;
import com.oblera.scm.evrezo.ui.activity.VendorRemoteListActivity;
import com.oblera.scm.evrezo.ui.listener.OnReloadActionListener;
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.utils.Utils;
import com.squareup.otto.Subscribe;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * onReloadPetitionLaunched is the OnReloadActionListener callback and simply runs reload().
 */
public class ActionBarFragment extends StateFulFragment implements OnReloadActionListener {

    /**
     * Returned by getFragmentTag.
     */
    public static final String TAG = "ActionBarFragment";

    @Inject
    ConfigValues configValues;

    @Inject
    BrazeManager brazeManager;

    @Inject
    AppsFlyerManager appsFlyerManager;

    // 0: list shown, 1: list to be reloaded on resume, 2: error shown
    private int mState = 0;
    /**
     * Set only when the host is a RemoteListActivity and stays null otherwise, so
     * onActivityCreated skips startAdListManager for other hosts.
     */
    private RemoteAdListManager mAdListManager;

    /**
     * Starts true and is only changed by onLoadState from the saved state bundle.
     */
    private boolean firstStart = true;
    /**
     * True when onCreate received a saved bundle; activateCurrentListFragment then adds no new
     * children and keeps the ones the FragmentManager restored.
     */
    private boolean isRestored;

    private LinearLayout linearLayoutFilter;
    private TextView textViewAdCount;
    private TextView textViewLoading;
    private RatingView ratingView;

    /**
     * Passed to ratingView.showRating by setCounter, so values set through setRatingValues appear
     * on the next counter update.
     */
    private double userScore = 0.0;
    private int ratingCount = 0;

    /**
     * Read once in onCreate; for a plain RemoteListActivity, false pushes TilesFragment over the
     * list and true pushes FilterFragment.
     */
    private boolean isOnboardingScreenShowed;

    /**
     * Sets no arguments, so onCreate hands a null getArguments() to the host's provider.
     */
    public static ActionBarFragment newInstance() {
        ActionBarFragment actionBarFragment = new ActionBarFragment();
        return actionBarFragment;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) Objects.requireNonNull(getActivity()).getApplicationContext()).getApplicationComponent().inject(this);
        setHasOptionsMenu(true);
        if (getActivity() instanceof RemoteListActivity) {
            final RemoteListManagerProvider provider = (RemoteListManagerProvider) getActivity();
            // The host picks the manager from this fragment's arguments bundle.
            mAdListManager = (RemoteAdListManager) provider.getRemoteListManager(getArguments());
        }
        // Makes the host rebuild its menu now that this fragment reports options.
        getActivity().supportInvalidateOptionsMenu();

        // Only the presence of a bundle matters, which is why onSaveInstanceState writes a key.
        isRestored = savedInstanceState != null;
        isOnboardingScreenShowed = M.getPreferencesManager().getOnboardingScreenShowed();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Startup status 3 is the failed startup
        if (StartupManager.getInstance().getStatus() == 3
                || mState == 2) {
            activateErrorFragment();
        } else {
            activateCurrentListFragment();
        }

        // The child transactions above are committed asynchronously, so they run after this
        // layout, which holds tab_filter_container, has been returned.
        View v = inflater.inflate(R.layout.fragment_tab_filter, container, false);
        linearLayoutFilter = v.findViewById(com.oblera.scm.evrezo.R.id.filter_ll);
        textViewAdCount = v.findViewById(com.oblera.scm.evrezo.R.id.tab_filter_tv_count);
        textViewLoading = v.findViewById(com.oblera.scm.evrezo.R.id.tab_filter_tv_loading);
        ratingView = v.findViewById(com.oblera.scm.evrezo.R.id.tab_filter_rating);

        // Exact class comparison, so subclasses of RemoteListActivity keep the filter bar visible
        // and only a plain RemoteListActivity hides it.
        if (getActivity().getClass() == RemoteListActivity.class) {
            linearLayoutFilter.setVisibility(View.GONE);
        }

        // Filtered and vendor lists start with the loading text; their counter appears once a bus
        // message reaches refreshCounter.
        if (getActivity() instanceof FilteredRemoteListActivity
                || getActivity() instanceof VendorRemoteListActivity) {
            textViewLoading.setVisibility(View.VISIBLE);
            textViewAdCount.setVisibility(View.GONE);
            ratingView.setVisibility(View.GONE);
        } else if (getActivity() instanceof RemoteListActivity) {
            // Other RemoteListActivity hosts show the main manager's current counter straight
            // away.
            setCounter(((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters());
        }

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The keyboard is hidden before any item is handled, for every item including unknown
        // ones.
        Utils.hideKeyboard(getActivity());

        switch (item.getItemId()) {
            case android.R.id.home:
                FragmentManager fm = getFragmentManager();
                // Two managers can hold a VISIBLE_FRAGMENT: the parent one, where the search item
                // pushes SecondaryFilterFragment, and this fragment's child manager, which holds
                // the list, tiles, filter, category selector or error screen.
                Fragment visibleFragment = fm.findFragmentByTag("VISIBLE_FRAGMENT");
                Fragment categorySelectorVisibleFragment = getChildFragmentManager().findFragmentByTag("VISIBLE_FRAGMENT");
                // A category selector in the child stack takes priority: only it is popped and the
                // parent stack is left alone.
                if ((categorySelectorVisibleFragment != null) && (categorySelectorVisibleFragment instanceof CategorySelectorFragment)) {
                    getChildFragmentManager().popBackStack();

                    return true;
                } else if ((visibleFragment != null) && (visibleFragment instanceof FilterFragment)) {
                    ((RemoteAdListManager) M.getMainAdListManager()).setSearchParameters(((FilterFragment) visibleFragment).searchParametersContainerOriginal);

                    // Leaving a FilterFragment discards its edits by putting back the parameters
                    // it started with; a PAGE_LIST event is then posted for the list that comes
                    // back into view.
                    RemoteAdListManager manager = (RemoteAdListManager) M.getMainAdListManager();

                    if (manager != null) {
                        // Defaults to list_all and becomes the category id when one is set, so a
                        // category id of 1000 gives "1000".
                        String level2Site = "list_all";
                        if (manager.getSearchParameters() != null && manager.getSearchParameters().getCategory() != null && manager.getSearchParameters().getCategory().getId() != null) {
                            level2Site = String.valueOf(manager.getSearchParameters().getCategory().getId());
                        }

                        M.getMessageBus()
                                .post(new EventBuilder()
                                        .eventType(EventType.PAGE_LIST)
                                        .searchParametersContainer(manager.getSearchParameters())
                                        .level2Site(level2Site)
                                        .build());
                    }

                }

                // Pops for any visible parent fragment, FilterFragment or not, and the item counts
                // as handled even when nothing was popped.
                if (visibleFragment != null) {
                    fm.popBackStack();
                }

                return true;

            case com.oblera.scm.evrezo.R.id.ab_delete:
                // The parent manager is searched first and the child manager only when the parent
                // holds no tagged fragment; the fragment found is treated as a FilterFragment.
                visibleFragment = getFragmentManager().findFragmentByTag("VISIBLE_FRAGMENT");

                if (visibleFragment != null) {
                    ((FilterFragment) visibleFragment).deleteButtonPressed();
                } else {
                    visibleFragment = getChildFragmentManager().findFragmentByTag("VISIBLE_FRAGMENT");
                    if (visibleFragment != null) {
                        ((FilterFragment) visibleFragment).deleteButtonPressed();
                    }
                }

                return true;
            case com.oblera.scm.evrezo.R.id.ab_favourite:
                handleFavouriteMenuItemClick(item);
                return true;

            case com.oblera.scm.evrezo.R.id.ab_search:
                // When onboarding tiles are on top of the child stack they are popped first and a
                // skip PAGE_OPENING event is posted before the search filter opens.
                Fragment fragment = getChildFragmentManager().findFragmentByTag("VISIBLE_FRAGMENT");
                if(fragment instanceof TilesFragment) {
                    getChildFragmentManager().popBackStack();
                    HashMap<String, Object> otherParams = new HashMap<String, Object>();
                    otherParams.put("event_name", TealiumHelper.INSTANCE.generateTealiumString(-1, "skip"));
                    M.getMessageBus().post(new EventBuilder().eventType(EventType.PAGE_OPENING)
                            .otherParams(otherParams)
                            .level2Site("fake_page")
                            .build());
                }

                // SecondaryFilterFragment goes onto the parent manager's back stack, which is
                // where the home item's fm.popBackStack closes it.
                getFragmentManager().beginTransaction().
                        setCustomAnimations(com.oblera.iberica.evrezo.R.anim.top_to_bottom, com.oblera.iberica.evrezo.R.anim.bottom_to_out, com.oblera.iberica.evrezo.R.anim.out_to_bottom, com.oblera.iberica.evrezo.R.anim.bottom_to_top).
                        replace(com.oblera.scm.evrezo.R.id.tab_filter_container, new SecondaryFilterFragment(), "VISIBLE_FRAGMENT").addToBackStack(null).commit();

                // Takes the same path as a scroll-down message, hiding the filter bar while the
                // filter screen covers the list.
                onListScroll(new ListScrollMessage(true));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // firstStart comes from onLoadState, and mAdListManager exists only for RemoteListActivity
        // hosts.
        if (firstStart && mAdListManager != null) {
            startAdListManager();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so bus messages posted while paused do not
        // reach this fragment.
        M.getMessageBus().register(this);
        // State 1 rebuilds the list child and clears the manager; any other state only refreshes
        // the menu.
        if (mState == 1) {
            activateCurrentListFragment();
            resetAdListManager();
        } else {
            refreshOptionsMenu();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        M.getMessageBus().unregister(this);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (getActivity() == null) {
            return;
        }
    }

    private void activateErrorFragment() {
        ListingFragmentScrollable listFragment = getListFragment();
        // A loaded list wins over the error: mState stays unchanged and no error screen is shown.
        if (listFragment != null && listFragment.getListManager().getCount() > 0) {
            // There is ad list already loaded then don't do anything.
            return;
        }
        // Set before the isAdded check, so a call made before attachment still makes onCreateView
        // take the error path.
        mState = 2;
        if (!isAdded()) {
            // Fragment not ready, can't do transactions
            return;
        }

        Fragment current = getChildFragmentManager().findFragmentByTag("VISIBLE_FRAGMENT");

        // No transaction when the error screen is already shown, so repeated failures do not pile
        // up new error fragments.
        if (!(current instanceof GenericErrorFragment)) {
            GenericErrorFragment ef = GenericErrorFragment.newInstance();
            ef.setTitle(getResources().getString(R.string.list_notification_error_message));
            ef.setSubtitle(getResources().getString(R.string.list_notification_error_message_details));
            ef.setRetryButton(true);
            getChildFragmentManager().beginTransaction().
                    replace(com.oblera.scm.evrezo.R.id.tab_filter_container, ef, "VISIBLE_FRAGMENT").
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).
                    commit();
        }
    }

    private ListingFragmentScrollable getListFragment() {
        Fragment current = getChildFragmentManager().findFragmentByTag("VISIBLE_FRAGMENT");
        // Null when no child is tagged or when it is another type, such as the error, tiles or
        // filter screen.
        return (current instanceof ListingFragmentScrollable ? (ListingFragmentScrollable) current : null);
    }

    private void activateCurrentListFragment() {
        // Reset even when the fragment is not added, so a later onCreateView takes the list path.
        mState = 0;

        if (!isAdded()) {
            // Fragment not ready, can't do transactions
            return;
        }

        ListingFragmentScrollable listFragment = getListFragment();

        // Replaces the child when nothing list-like is shown (the error screen also gives null
        // here) or when it is an AdListFragment; any other ListingFragmentScrollable is left in
        // place.
        if (listFragment == null || listFragment instanceof AdListFragment) {
            // The current index carries over into the new AdListFragment and is 0 when no list was
            // shown.
            int index = (listFragment != null ? listFragment.getCurrentIndex() : 0);
            if (!isRestored) {
                final AdListFragment adListFragment = AdListFragment.newInstance(index);
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();

                transaction.replace(com.oblera.scm.evrezo.R.id.tab_filter_container, adListFragment, "VISIBLE_FRAGMENT").
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.commit();

                // For a plain RemoteListActivity a second transaction pushes tiles or filter over
                // the list onto the child back stack, so popping it shows the list underneath; the
                // zero enter and exit animations make the overlay appear without animation.
                if (getActivity().getClass() == RemoteListActivity.class) {
                    if(!isOnboardingScreenShowed) {
                        FragmentTransaction transaction2 = fm.beginTransaction();
                        transaction2.setCustomAnimations(0, 0,com.oblera.iberica.evrezo.R.anim.out_to_bottom, com.oblera.iberica.evrezo.R.anim.bottom_to_top);
                        transaction2.replace(com.oblera.scm.evrezo.R.id.tab_filter_container, new TilesFragment(), "VISIBLE_FRAGMENT").addToBackStack(null).commit();
                    } else {
                        FragmentTransaction transaction2 = fm.beginTransaction();
                        transaction2.setCustomAnimations(0, 0, com.oblera.iberica.evrezo.R.anim.out_to_bottom, com.oblera.iberica.evrezo.R.anim.bottom_to_top);
                        transaction2.replace(com.oblera.scm.evrezo.R.id.tab_filter_container, new FilterFragment(), "VISIBLE_FRAGMENT").addToBackStack(null).commit();
                    }
                }
            }
        }
        refreshOptionsMenu();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The value is never read; isRestored only tests whether a bundle exists.
        outState.putString("RESTORED","TRUE");
    }

    private void refreshOptionsMenu() {
        // Calls the platform invalidateOptionsMenu, while onCreate and setCounter use
        // supportInvalidateOptionsMenu; either way the menu is prepared again.
        getActivity().invalidateOptionsMenu();
    }

    private void resetAdListManager() {
        mAdListManager.clear();
        refreshOptionsMenu();
    }

    private void startAdListManager() {
        refreshOptionsMenu();
    }

    public RemoteAdListManager getManager() {
        return mAdListManager;
    }

    @Override
    public String getFragmentTag() {
        return ActionBarFragment.TAG;
    }

    @Override
    public void onSaveState(final Bundle outState) {
        // mState and firstStart survive through the StateFulFragment save and load pair;
        // onLoadState reads a key only when present, so missing keys keep the defaults 0 and true.
        outState.putInt("STATE", mState);
        outState.putBoolean("FIRST_START", firstStart);
    }

    @Override
    public void onLoadState(final Bundle inState) {
        if (inState.containsKey("STATE")) {
            mState = inState.getInt("STATE");
        }
        if (inState.containsKey("FIRST_START")) {
            firstStart = inState.getBoolean("FIRST_START");
        }
    }

    @Override
    public void onReloadPetitionLaunched() {
        reload();
    }

    private void reload() {
        // Startup status 2 is the finished startup
        if (StartupManager.getInstance().getStatus() == 2) {
            // After a finished startup only the list data is cleared; otherwise the startup
            // manager is told the connection is available. Either way the list child is rebuilt.
            mAdListManager.clear();
        } else {
            StartupManager.getInstance().notifyConnectionAvailable();
        }
        activateCurrentListFragment();
    }

    @Subscribe
    public void onRemoteAdsResponse(RemoteAdsResponseMessage message) {
        refreshCounter(message.getSearchParametersContainer());
    }

    @Subscribe
    public void onRemoteAdsCounterMessage(RemoteAdsCounterMessage message) {
        refreshCounter(message.getSearchParametersContainer());
    }

    public void refreshCounter(SearchParametersContainer searchParameters) {
        // A totalAds of -1 or less means the counts are not ready, so the loading text replaces
        // counter and rating; setCounter then checks searchResultCount, a separate counter, and
        // may still show loading.
        if (searchParameters.getCounters().getTotalAds() > -1) {
            setCounter(searchParameters);
        } else {
            textViewAdCount.setVisibility(View.GONE);
            ratingView.setVisibility(View.GONE);
            textViewLoading.setVisibility(View.VISIBLE);
        }
    }

    public void setCounter(SearchParametersContainer searchParameters) {
        int countAll = searchParameters.getCounters().getSearchResultCount();
        if (countAll > -1) {
            // A default-locale symbol set with a space as the grouping separator, so 1234567 is
            // shown as "1 234 567".
            DecimalFormatSymbols custom = DecimalFormatSymbols.getInstance();
            custom.setGroupingSeparator(' ');
            DecimalFormat formatter = new DecimalFormat("###,###.##", custom);

            textViewAdCount.setText(String.format(formatter.format(countAll), R.string.ad_count));
            // The ad_count string is a format whose placeholder takes the grouped number.
            textViewAdCount.setText(String.format(getString(R.string.ad_count),formatter.format(countAll)));

            textViewLoading.setVisibility(View.GONE);
            textViewAdCount.setVisibility(View.VISIBLE);
            ratingView.showRating(userScore, ratingCount);
        } else {
            textViewLoading.setVisibility(View.VISIBLE);
            textViewAdCount.setVisibility(View.GONE);
            ratingView.setVisibility(View.GONE);
        }

        // The menu is rebuilt after every counter update, in both branches.
        getActivity().supportInvalidateOptionsMenu();
    }

    @Subscribe
    public void onListScroll(ListScrollMessage message) {
        // Hides the filter bar on scroll down and shows it on scroll up; visibility changes only
        // from VISIBLE or GONE, and INVISIBLE is left as it is.
        if (message.isScrollDown()) {
            if (linearLayoutFilter.getVisibility() == View.VISIBLE) {
                linearLayoutFilter.setVisibility(View.GONE);
            }
        } else {
            if (linearLayoutFilter.getVisibility() == View.GONE) {
                linearLayoutFilter.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setRatingValues(Double userScore, int ratingCount) {
        this.userScore = userScore;
        this.ratingCount = ratingCount;
    }

    private void handleFavouriteMenuItemClick(MenuItem item) {
        final UserAccountManager userAccountManager = M.getAccountManager();

        // Signed-out users are sent to sign-in and nothing else happens; for signed-in users the
        // item's current title decides the action: add_favourite saves the search and any other
        // title removes it.
        if (!userAccountManager.isSignedIn()) {
            userAccountManager.signIn(getActivity(), new Intent());
        } else if (item.getTitle().equals(getResources().getString(R.string.add_favourite))) {
            final List<RequestParameter> params = ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters().getParameters();

            // An empty parameter list cannot be saved, so a toast is shown instead of the name
            // dialog.
            if (params.size() > 0) {
                // autoDismiss(false) keeps the dialog open after Save so the name check can reject
                // a short name; the positive handler dismisses it itself on success.
                new MaterialDialog.Builder(getContext())
                        .title(R.string.saved_search_save_dialog_title)
                        .customView(R.layout.view_saved_search_name, false)
                        .negativeText(R.string.cancel_button)
                        .positiveText(R.string.save)
                        .positiveColorRes(com.oblera.evrezo.design.R.color.orange)
                        .cancelable(false)
                        .autoDismiss(false)
                        .onNegative((materialDialog, dialogAction) -> materialDialog.dismiss())
                        .onPositive((materialDialog, dialogAction) -> handleSaveListingDialogPositiveButtonClick(materialDialog, item, params))
                        .build()
                        .show();
            } else {
                CustomToast.show(getActivity(), getResources().getString(R.string.empty_params));
            }

        } else {
            // The saved search is looked up by the query string built from the current parameters;
            // a null id means no saved search matches, and a toast reports it.
            String search = RequestUtil.createSearchQueryFromParameters(getManager().getSearchParameters().getParameters());
            final Integer searchId = M.getAccountManager().getFavouriteHandler().getQueryIdByString(search);

            if (searchId != null) {
                AlertDialog alert = CustomAlertDialog.get(getActivity(), getString(R.string.dialog_title_saved_search_remove))
                        .setPositiveButton(getResources().getString(R.string.yes), (dialog, id) ->
                                handleDeleteListingPositiveButtonClick(userAccountManager, item, searchId, search))
                        .setNegativeButton(getResources().getString(R.string.decline), null)
                        .create();
                CustomAlertDialog.setSmallerTitle(getActivity(), alert, getString(R.string.dialog_title_saved_search_remove));
                CustomAlertDialog.setButtonTypeFace(getActivity(), alert);
                alert.show();
                // Runs after show() because AlertDialog creates its button views only when shown.
                CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alert);
            } else {
                CustomToast.show(getActivity(), getResources().getString(R.string.non_existing_search));
            }
        }
    }

    private void handleSaveListingDialogPositiveButtonClick(MaterialDialog dialog, MenuItem item, List<RequestParameter> params) {
        EditText nameEditText = (EditText) dialog.findViewById(com.oblera.scm.evrezo.R.id.saved_search_dialog_name_edittext);
        String name = nameEditText.getText().toString();

        // Names need at least two characters; a shorter one puts an error on the field and keeps
        // the dialog open.
        if (name.length() > 1) {
            final UserAccountManager userAccountManager = M.getAccountManager();
            userAccountManager.getFavouriteHandler().saveSearch(name, RequestUtil.createSearchQueryFromParameters(params), new FavouriteCallback() {
                @Override
                public void error(String reason) {
                    String message;
                    // The server's reason is shown when given, otherwise a generic failure
                    // message.
                    if (reason != null) {
                        message = reason;
                    } else {
                        message = getResources().getString(R.string.unsuccessful_save_search);
                    }

                    CustomToast.show(getActivity(), message);
                }

                @Override
                public void success(String favouriteId) {
                    CustomToast.show(getActivity(), getResources().getString(R.string.successful_save_search));
                    // Switches the item to its remove state, so the next click takes the delete
                    // branch of handleFavouriteMenuItemClick.
                    item.setIcon(R.drawable.favorite_icon_vector);
                    item.setTitle(R.string.remove_favourite);

                    userAccountManager.getFavouriteHandler().refresh();

                    // The same event name goes to both tracking managers, each converting the main
                    // manager's current search parameters.
                    brazeManager.log("search_saved", brazeManager.getConverter().convertFromSearchParameter(
                            ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                    ));

                    appsFlyerManager.log("search_saved", appsFlyerManager.getConverter().convertFromSearchParametersContainer(
                            ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                    ));
                    // Logs the query built from the parameters captured when the dialog opened,
                    // together with the current result count.
                    userAccountManager.getFavouriteHandler().logSaveSearch(getActivity(),
                            RequestUtil.createSearchQueryFromParameters(params),
                            ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters().getCounters().getSearchResultCount());
                }
            });
            // Dismissed as soon as the save request is started, before its callback answers.
            dialog.dismiss();
        } else {
            nameEditText.setError(getContext().getString(R.string.saved_search_name_error));
        }
    }

    private void handleDeleteListingPositiveButtonClick(UserAccountManager userAccountManager,
                                                        MenuItem item,
                                                        Integer searchId,
                                                        String search) {
        userAccountManager.getFavouriteHandler().deleteSearch(searchId, new FavouriteCallback() {
            @Override
            public void error(String reason) {
                // The failure reason is ignored and a fixed message is shown.
                CustomToast.show(getActivity(), getResources().getString(R.string.search_delete_unsuccesful));
            }

            @Override
            public void success(String favouriteId) {
                CustomToast.show(getActivity(), getResources().getString(R.string.search_delete_success));

                // Restores the add state so the next click opens the save dialog again.
                item.setTitle(R.string.add_favourite);
                item.setIcon(R.drawable.favorite_icon_outline_vector);

                userAccountManager.getFavouriteHandler().refresh();


                // Logs the same query string that was used to find the search id.
                userAccountManager.getFavouriteHandler().logDeleteSearch(getActivity(),
                        search,
                        ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters().getCounters().getSearchResultCount());
            }
        });
    }
}
