/*
 * Shows a scrollable list of ads backed by a remote list manager that the host activity supplies,
 * and keeps the scroll position across pause and resume in the shared state bundle. The lifecycle
 * order matters. onAttach registers on the message bus, fetches the manager and builds the
 * adapter. onCreate injects the AppsFlyer manager through a Dagger component. onViewCreated
 * attaches the adapter, and onResume scrolls and logs a view event. onDetach undoes onAttach. A
 * tap opens an ad pager for ads that have a list id and otherwise reports a deletion to the host.
 * Bus responses trigger a listing page-view event while the fragment is visible.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.backend.bus.messages.RemoteAdsResponseMessage;
import com.oblera.scm.evrezo.backend.container.SearchParametersContainer;
import com.oblera.scm.evrezo.backend.manager.list.RemoteAdListManager;
import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.listing.di.DaggerAdListComponent;
import com.oblera.scm.evrezo.model.ListItem;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.provider.AdDetailIntentProvider;
import com.oblera.scm.evrezo.provider.RemoteListManagerProvider;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;
import com.oblera.scm.evrezo.ui.adapter.AdListAdapter;
import com.oblera.scm.evrezo.ui.adapter.BaseListAdapter;
import com.oblera.scm.evrezo.ui.listener.DeleteAdListener;
import com.oblera.scm.evrezo.utils.intent.IntentsCreator;
import com.squareup.otto.Subscribe;

import java.util.Map;

import javax.inject.Inject;

public class AdListFragment extends ListingFragmentScrollable {

    public static final String TAG = "AdListFragment";

    @Inject
    AppsFlyerManager appsFlyerManager;

    /**
     * This is set only when the host activity implements DeleteAdListener. While it stays null, a
     * tap on an ad with no list id does nothing.
     */
    DeleteAdListener deleteListener = null;

    private AdListAdapter mAdsAdapter;
    /**
     * The value -1 means no position is known, and onResume scrolls only for values of 0 or more.
     */
    private int scrollPositionRequested = -1;


    /**
     * The position goes into the arguments under the same key that onResume looks for in
     * getState().
     */
    public static AdListFragment newInstance(int scrollPosition) {

        AdListFragment fragment = new AdListFragment();
        Bundle args = new Bundle();
        args.putInt("SCROLL_REQUESTED_POSITION", scrollPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseListAdapter getAdapter() {
        return mAdsAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application to be a MainApplication. The injection fills
        // appsFlyerManager, which sendAnalytics uses in onResume.
        ApplicationComponent applicationComponent = ((MainApplication) getActivity().getApplication()).getApplicationComponent();
        DaggerAdListComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //Restore scroll position if requested
        if (getState().containsKey("SCROLL_REQUESTED_POSITION")) {
            // The one-shot request wins over AD_INDEX and is then removed, so later resumes fall
            // back to the AD_INDEX that onPause saved. Example: with a request of 5 and AD_INDEX
            // 12, the list scrolls to 5. After a pause at row 8, the next resume scrolls to 8.
            scrollPositionRequested = getState().getInt("SCROLL_REQUESTED_POSITION");
            getState().remove("SCROLL_REQUESTED_POSITION");
        } else if (getState().containsKey("AD_INDEX")) {
            scrollPositionRequested = getState().getInt("AD_INDEX");
        }
        // If neither key is present, the value already held in memory is kept and applied when it
        // is 0 or more.
        if (scrollPositionRequested >= 0) {
            getListView().setSelection(scrollPositionRequested);
        }
        // The AppsFlyer view_list event is logged on every resume, not only the first.
        sendAnalytics();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        M.getMessageBus().register(this);
        // The host activity must implement RemoteListManagerProvider. The manager is chosen from
        // the current state bundle, and the adapter is built after it because it reads that
        // manager.
        setListManager(((RemoteListManagerProvider) getActivity()).getRemoteListManager(getState()));
        mAdsAdapter = new AdListAdapter(getListManager(), getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setFooterDividersEnabled(false);
        getListView().setDividerHeight(0);

        if (getActivity() instanceof DeleteAdListener) {
            deleteListener = (DeleteAdListener) getActivity();
        }

        // The adapter from onAttach is attached here, once the list view exists.
        setListAdapter(mAdsAdapter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The adapter was built with the old activity, so it is dropped here and rebuilt on the
        // next onAttach. Unregistering balances the register call in onAttach.
        mAdsAdapter = null;
        setListAdapter(null);
        M.getMessageBus().unregister(this);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // A shown header takes row 0, so later rows shift down by one to match the manager's
        // index. With a header, row 3 maps to ad 2. Row 0 is the header itself and opens nothing.
        if (hasCurrentHeader()) {
            if (position == 0) {
                return;
            }
            position -= 1;
        }
        // Rows at or past the manager's count open nothing. For example, with 10 ads and no
        // header, row 10 is ignored.
        if (position >= getListManager().getCount()) {
            return;
        }
        ListItem adapterItem = getListManager().getIndex(position, false);
        // An item opens details only if its model is an Ad with a non-null list id. Any other item
        // is passed to the delete listener by its position.
        if (adapterItem != null && adapterItem.getModel() != null && ((Ad) adapterItem.getModel()).getListId() != null) {
            Intent detailAdIntent = IntentsCreator.createAdPagerIntent((AdDetailIntentProvider) getActivity(), position);
            // The pager is started from the activity, so the result for request code 400 goes to
            // the activity's onActivityResult.
            getActivity().startActivityForResult(detailAdIntent, 400);
        } else {
            if (deleteListener != null) {
                deleteListener.onAdDeleted(position);
            }
        }
    }

    @Override
    public String getFragmentTag() {
        return AdListFragment.TAG;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The first visible row is saved as AD_INDEX so the next onResume can return to it.
        int currentIndex = getListView().getFirstVisiblePosition();
        if (currentIndex >= 0) {
            scrollPositionRequested = currentIndex;
            getState().putInt("AD_INDEX", scrollPositionRequested);
        }
    }

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        // AD_INDEX is written only when onPause has not already stored it. If no position was ever
        // recorded, the value written can be -1.
        if (!getState().containsKey("AD_INDEX")) {
            getState().putInt("AD_INDEX", scrollPositionRequested);
        }
    }

    /**
     * Nothing is loaded here because onResume reads the scroll position directly from getState().
     */
    @Override
    public void onLoadState(Bundle savedInstanceState) {
    }

    @Override
    public int getCurrentIndex() {
        try {
            // The cached position is refreshed from the list view. If getListView throws because
            // the view is not created yet, the last cached value is returned.
            this.scrollPositionRequested = getListView().getFirstVisiblePosition();
        } catch (IllegalStateException ise) {
            // The list view may not be created yet
        }
        return scrollPositionRequested;
    }

    @Subscribe
    public void onRemoteAdsResponseMessage(RemoteAdsResponseMessage event) {
        // Only a visible fragment with a list view posts the page event, so hidden instances log
        // nothing.
        if (isVisible() && getListView() != null) {
            M.getMessageBus().post(new EventBuilder()
                    .eventType(EventType.PAGE_LIST)
                    .pulseScreenId("listing_page")
                    .listItems(event.getPulseItemsList())
                    .searchParametersContainer(event.getSearchParametersContainer())
                    .level2Site(getCurrentLevelTwoSite())
                    .build());
        }
    }

    private String getCurrentLevelTwoSite() {
        RemoteAdListManager adListManager = (RemoteAdListManager) M.getMainAdListManager();
        // The site defaults to "list_all" when there is no main manager or no category. Otherwise
        // it is the category id as text, so a category of 42 gives "42".
        String level2Site = "list_all";
        if (adListManager != null) {
            Integer l2 = adListManager.getCategoryId();
            if (l2 != null) level2Site = String.valueOf(l2);
        }
        return level2Site;
    }

    private void sendAnalytics() {
        RemoteAdListManager adListManager = (RemoteAdListManager) M.getMainAdListManager();
        // The main manager's current search parameters are converted into the attribute map for
        // the view_list event.
        SearchParametersContainer container = adListManager.getSearchParameters();
        Map<String, Object> map = appsFlyerManager.getConverter().convertFromSearchParametersContainer(container);
        appsFlyerManager.log("view_list", map);
    }

    @Override
    public boolean activatePullToRefresh() {
        return true;
    }
}
