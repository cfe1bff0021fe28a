/*
 * Shows the user's saved ads in a list backed by the account's saved-ads list manager, with an
 * AdListAdapter built on attach and installed once the view exists. The scroll position moves
 * between lifecycle calls through the shared state bundle: onPause stores the first visible row as
 * AD_INDEX, and onResume prefers a one-shot SCROLL_REQUESTED_POSITION before falling back to
 * AD_INDEX. Tapping a row opens the ad pager for request 400, or reports the row as deleted when
 * its item has no model. A saved-ads page event is posted on each list update and on every resume
 * after the first, and when the list is empty a footer offers a way back to the listing.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.model.ListItem;
import com.oblera.scm.evrezo.provider.AdDetailIntentProvider;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.tracking.tealium.TealiumHelper;
import com.oblera.scm.evrezo.ui.activity.RemoteListActivity;
import com.oblera.scm.evrezo.ui.adapter.AdListAdapter;
import com.oblera.scm.evrezo.ui.adapter.BaseListAdapter;
import com.oblera.scm.evrezo.ui.listener.AdListPauseScrollListener;
import com.oblera.scm.evrezo.ui.listener.DeleteAdListener;
import com.oblera.scm.evrezo.utils.intent.IntentsCreator;

public class FavouriteAdListFragment extends ListingFragmentScrollable {

    public static final String TAG = FavouriteAdListFragment.class.getSimpleName();
    private AdListAdapter mAdsAdapter;
    /**
     * Set when the host activity implements DeleteAdListener, in onAttach and again in
     * onViewCreated; while it is null, tapping a row without a model does nothing.
     */
    DeleteAdListener mDeleteListener = null;
    /**
     * Skips the page event on the first resume only; every later resume posts one.
     */
    private boolean isFirstStart = true;
    /**
     * Row to scroll to on resume, with -1 meaning none; it is updated from the state bundle on
     * resume, from the first visible row on pause and in getCurrentIndex.
     */
    private int scrollPositionRequested = -1;
    /**
     * Set when the ad pager returns RESULT_OK for request 400.
     */
    private boolean returnFromFavouriteDetailView;


    public static FavouriteAdListFragment newInstance() {
        FavouriteAdListFragment fragment = new FavouriteAdListFragment();
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().supportInvalidateOptionsMenu();
        // SCROLL_REQUESTED_POSITION is removed once read so it applies to this resume only, while
        // AD_INDEX stays in the state. E.g. a state with SCROLL_REQUESTED_POSITION 7 and AD_INDEX
        // 3 selects row 7 now; the next resume uses the AD_INDEX written by onPause.
        if (getState().containsKey("SCROLL_REQUESTED_POSITION")) {
            scrollPositionRequested = getState().getInt("SCROLL_REQUESTED_POSITION");
            getState().remove("SCROLL_REQUESTED_POSITION");
        } else if (getState().containsKey("AD_INDEX")) {
            scrollPositionRequested = getState().getInt("AD_INDEX");
        }
        if (scrollPositionRequested >= 0) {
            getListView().setSelection(scrollPositionRequested);
        }

        if (isFirstStart) {
            isFirstStart = false;
        } else {
            M.getMessageBus().post(new EventBuilder().eventType(EventType.PAGE_MY_SAVED_ADS).level2Site(getActivity() == null ? null : getActivity().getApplicationContext(), TealiumHelper.TAG_ACCOUNT).build());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        int index = getListView().getFirstVisiblePosition();
        // The current position is saved, the top included, so an earlier AD_INDEX is replaced.
        if (index >= 0) {
            scrollPositionRequested = index;
            getState().putInt("AD_INDEX", scrollPositionRequested);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The list manager is set before the adapter is built because the adapter takes it as a
        // constructor argument; the listener passed is whatever onAttach found, possibly null.
        setListManager(M.getAccountManager().getSavedAdsManager());
        if (activity instanceof DeleteAdListener) {
            mDeleteListener = (DeleteAdListener) activity;
        }
        mAdsAdapter = new AdListAdapter(getListManager(), getActivity(), mDeleteListener, getActivity());
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        getListView().setFooterDividersEnabled(false);
        getListView().setDividerHeight(0);

        if (getActivity() instanceof DeleteAdListener) {
            mDeleteListener = (DeleteAdListener) getActivity();
        }

        setListAdapter(mAdsAdapter);
        // The scroll listener gets the traffic manager's image loader, a factor of 2.5 and no
        // further listener.
        AdListPauseScrollListener listener = new AdListPauseScrollListener(M.getTrafficManager().getImageLoader(), 2.5f, null);
        getListView().setOnScrollListener(listener);

        if (getListManager() != null) {
            // Refreshing on each view creation reloads the saved ads, which ends in onListUpdated.
            getListManager().refresh();
        }
    }

    @Override
    public void onDetach() {
        // The adapter is dropped on detach; the next onAttach builds a new one for the new
        // activity.
        super.onDetach();
        mAdsAdapter = null;
        setListAdapter(null);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        // With a header present, list positions are one ahead of the list manager's indexes.
        // Position 0 is the header itself and opens nothing.
        if (hasCurrentHeader()) {
            if (position == 0) {
                return;
            }
            position -= 1;
        }

        // Positions at or past the manager's count, such as a footer row, are ignored. E.g. with a
        // header, a tap at position 3 opens manager index 2 in the pager, or passes 2 to the
        // delete listener when that item has no model.
        if (position < getListManager().getCount()) {
            ListItem listItem = getListManager().getIndex(position, false);
            if (listItem != null && listItem.getModel() != null) {
                Intent newIntent = IntentsCreator.createAdPagerIntent((AdDetailIntentProvider) getActivity(), position);
                // Request code 400 is matched again in onActivityResult.
                getActivity().startActivityForResult(newIntent, 400);
            } else if (mDeleteListener != null) {
                mDeleteListener.onAdDeleted(position);
            }
        }
    }

    @Override
    public void onListUpdated() {
        super.onListUpdated();
        M.getMessageBus().post(new EventBuilder().eventType(EventType.PAGE_MY_SAVED_ADS).account(M.getAccountManager().getAccountInfo()).level2Site(getActivity() == null ? null : getActivity().getApplicationContext(), TealiumHelper.TAG_ACCOUNT).build());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes or results go to the parent.
        if (requestCode == 400 && resultCode == Activity.RESULT_OK) {
            returnFromFavouriteDetailView = true;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getCurrentIndex() {
        // If getListView throws IllegalStateException, the last stored position is returned
        // unchanged.
        try {
            scrollPositionRequested = getListView().getFirstVisiblePosition();
        } catch (IllegalStateException ex) {
            //ignore
        }
        return scrollPositionRequested;
    }

    @Override
    protected BaseListAdapter getAdapter() {
        return mAdsAdapter;
    }

    @Override
    public boolean activatePullToRefresh() {
        return true;
    }

    @Override
    public String getFragmentTag() {
        return "FAVOURITE_ADS";
    }

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        // An AD_INDEX already saved by onPause is kept; only when none exists is the field's value
        // stored, which may be -1.
        if (!getState().containsKey("AD_INDEX")) {
            getState().putInt("AD_INDEX", scrollPositionRequested);
        }
    }

    @Override
    public void onLoadState(Bundle savedState) {
        // Only the one-shot SCROLL_REQUESTED_POSITION is read and removed here; AD_INDEX is left
        // for onResume.
        if (savedState.containsKey("SCROLL_REQUESTED_POSITION")) {
            scrollPositionRequested = savedState.getInt("SCROLL_REQUESTED_POSITION");
            savedState.remove("SCROLL_REQUESTED_POSITION");
        }
    }

    @Override
    protected View getEmptyFooter(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.fragment_no_fav_ad, null);

        // Both fonts are loaded from the app's assets each time the footer is built.
        Typeface blockFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoSlab-Regular.ttf");
        Typeface italicFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Italic.ttf");

        TextView titleTextView = (TextView) contentView.findViewById(R.id.no_fav_ad_title);
        titleTextView.setTypeface(blockFont);

        TextView subtitleTextView = (TextView) contentView.findViewById(R.id.no_fav_ad_subtitle);
        subtitleTextView.setTypeface(italicFont, Typeface.ITALIC);

        Button searchButton = (Button) contentView.findViewById(R.id.no_fav_ad_button);
        searchButton.setTypeface(blockFont);
        searchButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_orange));
        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // CLEAR_TOP closes any activities above an existing RemoteListActivity in the
                // task, so the listing is reached without stacking another copy over it.
                Intent intent = RemoteListActivity.newIntent(getActivity());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                FavouriteAdListFragment.this.startActivity(intent);
            }
        });

        return contentView;
    }

}
