/*
 * Lists the account's saved searches, using the saved-searches manager from the account manager as
 * the list manager and a SavedSearchAdapter over it. The list is refreshed when the view is
 * created, and a page event goes to the message bus on every list update and on each resume after
 * the first. Scroll position is kept in the getState() bundle: onPause stores the first visible
 * row as SEARCH_INDEX, and onResume prefers a one-shot SCROLL_REQUESTED_POSITION over it before
 * selecting that row. Tapping a row starts a filtered-list activity for that index, and an empty
 * list shows a footer with a button that opens RemoteListActivity.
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
import com.oblera.scm.evrezo.provider.ListIntentProvider;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.tracking.tealium.TealiumHelper;
import com.oblera.scm.evrezo.ui.activity.RemoteListActivity;
import com.oblera.scm.evrezo.ui.adapter.BaseListAdapter;
import com.oblera.scm.evrezo.ui.adapter.SavedSearchAdapter;
import com.oblera.scm.evrezo.utils.intent.IntentsCreator;

public class FavouriteSearchesListFragment extends ListingFragmentScrollable {
    public static final String TAG = FavouriteSearchesListFragment.class.getSimpleName();

    private SavedSearchAdapter mSearchAdapter;
    /**
     * Makes the first onResume skip its page event; every later resume posts one.
     */
    private boolean isFirstStart = true;
    /**
     * -1 means no position is known; only values of 0 or more are applied to the list.
     */
    private int scrollPositionRequested = -1;

    public static FavouriteSearchesListFragment newInstance() {
        FavouriteSearchesListFragment listFragment = new FavouriteSearchesListFragment();
        return listFragment;
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The manager is set before the adapter is built because the adapter takes
        // getListManager(); doing both in onAttach makes them ready before onViewCreated.
        setListManager(M.getAccountManager().getSavedSearchesManager());
        mSearchAdapter = new SavedSearchAdapter(getActivity(), getListManager());
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setFooterDividersEnabled(false);
        getListView().setDividerHeight(0);
        setListAdapter(mSearchAdapter);

        if (getListManager() != null) {
            // Refreshes on every view creation; the null check covers a manager the account
            // manager did not supply.
            getListManager().refresh();
        }
    }

    @Override public void onListUpdated() {
        super.onListUpdated();
        // Unlike the resume event, this one carries the account info. A detached fragment passes a
        // null context to level2Site.
        M.getMessageBus().post(
                new EventBuilder().eventType(EventType.PAGE_MY_SAVED_SEARCHES).account(
                        M.getAccountManager().getAccountInfo()).level2Site(
                        getActivity() == null ? null : getActivity().getApplicationContext(),
                        TealiumHelper.TAG_ACCOUNT).build());
    }

    @Override public void onDetach() {
        super.onDetach();
        // The adapter is dropped here, and onAttach builds a fresh one on the next attach.
        mSearchAdapter = null;
        setListAdapter(null);
    }

    @Override public void onResume() {
        super.onResume();
        // SCROLL_REQUESTED_POSITION is read once and removed, so it beats SEARCH_INDEX on this
        // resume only.
        if (getState().containsKey("SCROLL_REQUESTED_POSITION")) {
            scrollPositionRequested =
                    getState().getInt("SCROLL_REQUESTED_POSITION");
            getState().remove("SCROLL_REQUESTED_POSITION");
        } else if (getState().containsKey("SEARCH_INDEX")) {
            // SEARCH_INDEX is not removed; it keeps applying on each resume until onPause
            // overwrites it.
            scrollPositionRequested = getState().getInt("SEARCH_INDEX");
        }

        if (scrollPositionRequested >= 0) {
            getListView().setSelection(scrollPositionRequested);
        }

        if (isFirstStart) {
            isFirstStart = false;
        } else {
            M.getMessageBus().post(new EventBuilder().eventType(EventType.PAGE_MY_SAVED_SEARCHES)
                    .level2Site(getActivity() == null ? null : getActivity().getApplicationContext(),
                            TealiumHelper.TAG_ACCOUNT).build());
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Position 0 is stored too. So if a pause at row 7 is followed by a pause at the top,
        // SEARCH_INDEX becomes 0.
        int currentPosition = getListView().getFirstVisiblePosition();
        // A negative position leaves both the field and the stored index unchanged.
        if (currentPosition >= 0) {
            scrollPositionRequested = currentPosition;
            getState().putInt("SEARCH_INDEX", scrollPositionRequested);
        }
    }

    @Override public void onListItemClick(ListView l, View v, int position, long id) {
        // With a header, rows are shifted by one, so row 3 maps to item 2. Position 0 is the
        // header itself and opens nothing.
        if (hasCurrentHeader()) {
            if (position == 0) {
                return;
            }
            --position;
        }
        // Positions at or beyond the manager's count, such as footer rows, open nothing.
        if (position < getListManager().getCount()) {
            ListItem item = getListManager().getIndex(position, false);
            if (item == null || item.getModel() == null) {
                return;
            }
            // The hosting activity must implement ListIntentProvider, or this cast throws
            // ClassCastException.
            Intent intent = IntentsCreator.createFilteredListIntent(((ListIntentProvider)getActivity()), position);
            // Started from the activity, so the result arrives in the activity's onActivityResult
            // with request code 500, not in this fragment.
            getActivity().startActivityForResult(intent, 500);
        }
    }

    @Override public int getCurrentIndex() {
        // If getting the list view throws IllegalStateException, the last remembered position is
        // returned unchanged.
        try {
            this.scrollPositionRequested = getListView().getFirstVisiblePosition();
        } catch (IllegalStateException e) {

        }
        return scrollPositionRequested;
    }

    @Override protected BaseListAdapter getAdapter() {
        return mSearchAdapter;
    }

    @Override public boolean activatePullToRefresh() {
        return true;
    }

    @Override public String getFragmentTag() {
        return TAG;
    }

    @Override public void onSaveState(Bundle state) {
        // Writes into getState(), not the given bundle, and only when SEARCH_INDEX is absent, so a
        // value stored by onPause is kept.
        if (!getState().containsKey("SEARCH_INDEX")) {
            getState().putInt("SEARCH_INDEX", scrollPositionRequested);
        }
    }

    @Override public void onLoadState(Bundle state) {

    }

    @Override protected View getEmptyFooter(LayoutInflater inflater) {
        // Inflated with no parent; the footer's caller attaches it to the list.
        View view = inflater.inflate(R.layout.fragment_no_fav_search, null);

        Typeface typefaceRobotoSlab = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/RobotoSlab-Regular.ttf");
        Typeface typefaceRobotoItalic =
                Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Italic.ttf");

        TextView v = (TextView) view.findViewById(R.id.no_fav_search_title);
        v.setTypeface(typefaceRobotoSlab);

        v = (TextView) view.findViewById(R.id.no_fav_search_subtitle);
        v.setTypeface(typefaceRobotoItalic, Typeface.ITALIC);

        Button buttonBrowse = (Button) view.findViewById(R.id.no_fav_search_button);
        buttonBrowse.setTypeface(typefaceRobotoSlab);
        buttonBrowse.setBackgroundDrawable(
                getResources().getDrawable(R.drawable.bg_button_orange));
        // The two flags clear any copy of RemoteListActivity above it in the back stack and start
        // it as a new task.
        buttonBrowse.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent = RemoteListActivity.newIntent(getActivity());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        return view;
    }
}
