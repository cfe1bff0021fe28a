/*
 * Base list fragment that reflects a RemoteListManager's loading lifecycle in the ListView's
 * header and footer. The manager reports through OnAdListChangedListener callbacks. Each callback
 * maps to a numeric state that setState stores in listState and turns into a header/footer pair
 * built by overridable factory methods, after removing the previous pair. The listener is attached
 * only between onResume and onPause, and onViewCreated replays the stored state so a recreated
 * view shows the same notice. When activatePullToRefresh is true, the inflated layout is wrapped
 * in a SwipeRefreshLayout subclass whose pull gesture calls refresh on the manager.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melnykov.fab.FloatingActionButton;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.manager.list.NonPaginableRemoteListManager;
import com.oblera.scm.evrezo.backend.manager.list.RemoteListManager;
import com.oblera.scm.evrezo.features.insertad.ui.InsertAdActivity;
import com.oblera.scm.evrezo.ui.activity.RemoteListActivity;
import com.oblera.scm.evrezo.ui.adapter.BaseListAdapter;
import com.oblera.scm.evrezo.utils.FirebaseCrashlyticsUtil;
import com.oblera.scm.evrezo.utils.GeneralAdverticumManager;

import hu.evrezo.components.adverticum.view.AdverticumView;

import kotlin.Unit;

import timber.log.Timber;

public abstract class ListingFragment extends StateFulListFragment implements SwipeRefreshLayout.OnRefreshListener,
        NonPaginableRemoteListManager.OnAdListChangedListener {

    public static final String TAG = "ListingFragment";

    /**
     * Set by subclasses through setListManager; every use in this class checks it for null first.
     */
    private RemoteListManager adListManager = null;

    // 0 default, 1 complete, 2 error, 3 empty, 4 loading, 5 refreshing
    private int listState = 0;

    /**
     * The header and footer last attached by setState or the add methods; kept so the next
     * setState can remove exactly these views before adding a new pair.
     */
    protected View currentHeaderView;
    protected View currentFooterView;

    /**
     * Non-null only on the pull-to-refresh path of onCreateView; every use checks it for null
     * first.
     */
    protected ListFragmentSwipeRefreshContainer listFragmentSwipeContainer;

    /**
     * Assigned only on the pull-to-refresh path; onResume skips attaching it while it is null.
     */
    FloatingActionButton fab;

    protected GeneralAdverticumManager adverticumManager;

    protected AdverticumView adverticumView;

    protected final RemoteListManager getListManager() {
        return adListManager;
    }

    /**
     * A manager set after onResume gets this fragment as its listener only on the next onResume,
     * since the listener is attached there.
     */
    protected final void setListManager(RemoteListManager listManager) {
        this.adListManager = listManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Chooses between the floating-button layout wrapped in a swipe container and the parent's
        // list layout returned unchanged.
        if (activatePullToRefresh()) {
            View rootView = inflater.inflate(R.layout.fragment_list_floating_button, container, false);
            adverticumView = rootView.findViewById(com.oblera.scm.evrezo.R.id.adverticum_av);
            // Ad view errors go to Crashlytics; the lambda returns Unit.INSTANCE because the
            // logger is a Kotlin function type.
            adverticumView.setErrorLogger(throwable -> {
                FirebaseCrashlyticsUtil.recordException(throwable);
                return Unit.INSTANCE;
            });
            adverticumManager = new GeneralAdverticumManager(getContext());
            fab = rootView.findViewById(com.oblera.scm.evrezo.R.id.fab);
            // This is an exact class comparison, so the add button is configured only when the
            // host is RemoteListActivity itself; a subclass of it hides the button.
            if (getActivity().getClass() == RemoteListActivity.class) {
                fab.setImageResource(R.drawable.plus_white);
                fab.setColorNormal(getResources().getColor(com.oblera.evrezo.design.R.color.orange));
                fab.setColorPressed(getResources().getColor(com.oblera.evrezo.design.R.color.orange));
                fab.setColorRipple(getResources().getColor(com.oblera.evrezo.design.R.color.orange_hover));
                fab.setShadow(true);
                fab.setOnClickListener(v -> {
                    // Signed-in users open the insert screen directly; otherwise sign-in is
                    // started with a callback that opens the same screen.
                    if (M.getAccountManager().isSignedIn()) {
                        getActivity().startActivity(new Intent(getActivity(), InsertAdActivity.class));
                    } else {
                        M.getAccountManager().signIn(getActivity(),
                                new Intent(), () -> getActivity().startActivity(new Intent(getActivity(), InsertAdActivity.class)));
                    }
                });
            } else {
                fab.setVisibility(View.GONE);
            }

            // Built from the container's context, so on this path container must not be null.
            listFragmentSwipeContainer = new ListFragmentSwipeRefreshContainer(container.getContext());
            listFragmentSwipeContainer.addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listFragmentSwipeContainer.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listFragmentSwipeContainer.setColorSchemeResources(
                    R.color.scm_swipe_to_refresh_color_1, R.color.scm_swipe_to_refresh_color_2,
                    R.color.scm_swipe_to_refresh_color_3, R.color.scm_swipe_to_refresh_color_4);
            listFragmentSwipeContainer.setOnRefreshListener(this);

            return listFragmentSwipeContainer;
        } else {
            // On this path fab and listFragmentSwipeContainer stay null, which turns off the FAB
            // attachment and every spinner call.
            final View inflatedView = super.onCreateView(inflater, container, savedInstanceState);
            adverticumManager = new GeneralAdverticumManager(getContext());
            adverticumView = inflatedView.findViewById(com.oblera.scm.evrezo.R.id.adverticum_av);
            return inflatedView;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getListView() != null && fab != null) {
            fab.attachToListView(this.getListView());
        }
        if (adListManager != null) {
            // Attaching here and detaching in onPause limits manager callbacks to the resumed
            // period; the notifyDataSetChanged below redraws rows for any data that changed
            // meanwhile.
            adListManager.setListChangeListener(this);
        }
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adListManager != null) {
            adListManager.setListChangeListener(null);
        }
    }

    /**
     * network problems..
     */
    protected View getDefaultFooter(final LayoutInflater inflater) {
        // Inflated without a parent because the view is handed to ListView.addFooterView as a
        // footer.
        final View notice = inflater.inflate(R.layout.fragment_no_internet, null);
        Button noInternetButton = notice.findViewById(com.oblera.scm.evrezo.R.id.no_internet_button);
        noInternetButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_orange));
        noInternetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshListAfterError();
            }
        });
        return notice;
    }

    /**
     * Shared retry action of the default and error footer buttons: clears the manager and starts
     * loading again; does nothing when no manager is set.
     */
    private void refreshListAfterError() {
        if (getListManager() != null) {
            getListManager().clear();
            getListManager().startLoading();
        }
    }

    /**
     * network problems..
     */
    protected View getErrorFooter(final LayoutInflater inflater) {
        final View notice = inflater.inflate(R.layout.fragment_no_internet, null);
        Button noInternetButton = notice.findViewById(com.oblera.scm.evrezo.R.id.no_internet_button);
        noInternetButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_orange));
        noInternetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshListAfterError();
            }
        });
        return notice;
    }

    protected View getEmptyFooter(final LayoutInflater inflater) {

        return inflater.inflate(R.layout.fragment_no_filtered_ad, null);
    }

    protected View getLoadingFooter(final LayoutInflater inflater) {

        return inflater.inflate(R.layout.list_notification_loading, null);
    }

    /**
     * The state is recorded before any checks, so a call made while detached or before the list
     * view exists is applied later by onViewCreated. Otherwise the method removes the previous
     * pair, notifies the wrapped adapter, builds the pair for the new state and adds the non-null
     * views. Example: onNetworkError calls setState(2), which adds getErrorHeader (null unless
     * overridden) and the retry footer from getErrorFooter.
     */
    private void setState(int state) {
        listState = state;
        if (!isAdded()) {
            return;
        }
        ListView listView;
        try {
            // ListFragment.getListView throws IllegalStateException while the content view is not
            // created; in that case the state is only stored.
            listView = getListView();
        } catch (IllegalStateException ex) {
            return;
        }

        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        //reset listView
        try {
            // Removal runs only when the list's adapter is wrapped in a HeaderViewListAdapter; a
            // wrapped adapter that is not a BaseAdapter throws ClassCastException, which is logged
            // and skipped.
            if (listView.getAdapter() instanceof HeaderViewListAdapter) {
                listView.removeHeaderView(currentHeaderView);
                listView.removeFooterView(currentFooterView);
                ((BaseAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
            }
        } catch (ClassCastException ex) {
            Timber.tag(TAG).e(ex, "list view crashed");
        }
        // A value outside 0 to 5 matches no case, so the fields keep the views just removed and
        // they are added again.
        switch (state) {
            case 2: // error
                currentHeaderView = getErrorHeader(inflater);
                currentFooterView = getErrorFooter(inflater);
                break;

            case 4: // loading
                currentHeaderView = getLoadingHeader(inflater);
                currentFooterView = getLoadingFooter(inflater);
                break;

            case 5: // refreshing
                currentHeaderView = getRefreshingHeader(inflater);
                currentFooterView = getRefreshingFooter(inflater);
                break;

            // Complete has no header, and its footer comes from getEndOfListFooter, which is null
            // unless a subclass overrides it.
            case 1: // complete
                currentHeaderView = null;
                currentFooterView = getEndOfListFooter(inflater);
                break;

            case 3: // empty
                currentHeaderView = getEmptyHeader(inflater);
                currentFooterView = getEmptyFooter(inflater);
                break;
            case 0: // default
                currentHeaderView = getDefaultHeader(inflater);
                currentFooterView = getDefaultFooter(inflater);
                break;
        }

        if (currentHeaderView != null) {
            addHeaderView(currentHeaderView, null, false);
        }
        if (currentFooterView != null) {
            addFooterView(currentFooterView, null, false);
        }
        if (listFragmentSwipeContainer != null) {
            // The spinner runs only for state 5; setting any other state stops it.
            listFragmentSwipeContainer.setRefreshing(5 == state);
        }
    }

    /**
     * Also records the view as currentHeaderView, so a header added by a subclass is removed on
     * the next state change.
     */
    public void addHeaderView(View headerView, Object data, boolean selectable) {
        if (headerView == null || getListView() == null) {
            return;
        }
        getListView().addHeaderView(headerView, data, selectable);
        currentHeaderView = headerView;
    }

    public void addFooterView(View footerView, Object data, boolean selectable) {
        if (footerView == null || getListView() == null) {
            return;
        }
        getListView().addFooterView(footerView, data, selectable);
        currentFooterView = footerView;
    }

    /**
     * right after this happens the list gets reinitialized
     */

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Reapplies listState so a recreated view gets the header and footer of the last known
        // state.
        super.onViewCreated(view, savedInstanceState);
        setState(listState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (listFragmentSwipeContainer != null) {
            listFragmentSwipeContainer.dispatchConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner started here is stopped by onListUpdated, onNetworkError, or setState with
        // any state other than 5.
        if (listFragmentSwipeContainer != null) {
            listFragmentSwipeContainer.setRefreshing(true);
        }
        if (getListManager() != null) {
            getListManager().refresh();
        }
    }

    @Override
    public void onNetworkError() {
        setState(2);
        if (listFragmentSwipeContainer != null) {
            listFragmentSwipeContainer.setRefreshing(false);
        }
    }

    @Override
    public void onListHalted() {
        setState(0);
    }

    @Override
    public void onListIsLoading() {
        setState(4);
    }

    @Override
    public void onListIsEmpty() {
        setState(3);
    }

    @Override
    public void onListIsComplete() {
        // Rows are redrawn before the end-of-list footer replaces the current footer.
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
        setState(1);
    }

    @Override
    public void onListUpdated() {
        // Redraws the rows and stops the spinner without changing listState, so the current header
        // and footer stay in place.
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
        if (listFragmentSwipeContainer != null) {
            listFragmentSwipeContainer.setRefreshing(false);
        }
    }

    @Override
    public void onListIsRefreshing() {
        if (listFragmentSwipeContainer != null) {
            listFragmentSwipeContainer.setRefreshing(true);
        }
        setState(5);
    }

    /**
     * Used for redraws in onResume, onListIsComplete and onListUpdated; each caller accepts null.
     */
    protected abstract BaseListAdapter getAdapter();

    /**
     * The header and footer hooks below return null, meaning nothing is added for that state;
     * subclasses override the ones they need.
     */
    protected View getDefaultHeader(LayoutInflater inflater) {
        return null;
    }

    protected View getRefreshingFooter(LayoutInflater inflater) {
        return null;
    }

    protected View getRefreshingHeader(LayoutInflater inflater) {
        return null;
    }

    protected View getEndOfListFooter(LayoutInflater inflater) {
        return null;
    }

    protected View getErrorHeader(LayoutInflater inflater) {
        return null;
    }

    protected View getLoadingHeader(LayoutInflater inflater) {
        return null;
    }

    protected View getEmptyHeader(LayoutInflater inflater) {
        return null;
    }

    public boolean hasCurrentHeader() {
        return false;
    }

    /**
     * Read in onCreateView to pick the layout; it also decides whether fab and the swipe container
     * exist.
     */
    public abstract boolean activatePullToRefresh();

    /**
     * An inner, non-static class because canChildScrollUp needs the enclosing fragment's
     * getListView.
     */
    public class ListFragmentSwipeRefreshContainer extends SwipeRefreshLayout {
        public ListFragmentSwipeRefreshContainer(Context context) {
            super(context);
        }

        @Override
        public boolean canChildScrollUp() {
            final ListView listView = getListView();
            if (listView.getVisibility() == View.VISIBLE) {
                return canListViewScrollUp(listView);
            } else {
                return false;
            }
        }
    }

    private static boolean canListViewScrollUp(ListView listView) {
        // A list with no first child counts as not scrollable, so a pull on an empty list always
        // refreshes; direction -1 tests scrolling toward the top.
        if (listView != null && listView.getChildAt(0) != null) {
            return ViewCompat.canScrollVertically(listView, -1);
        }
        return false;

    }

}
