/*
 * Lists the signed-in user's discussions from the account manager's discussions list manager, with
 * footers for empty, signed-out and error cases, an ad slot, and an online flag for each
 * discussion's other account. onAttach sets the list manager and adapter. onViewCreated configures
 * the list, may start SIM phone validation and requests an ad. Each list update rebuilds the
 * adapter and chooses the footer by item count; when items exist it fetches account statuses and
 * writes isOnline back on the UI thread. The scroll position passes through the fragment state
 * under "AD_INDEX", stored on pause, or a one-shot "SCROLL_REQUESTED_POSITION", and is restored on
 * resume.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.accountStatusV2.AccountStatusClient;
import com.oblera.scm.evrezo.backend.accountStatusV2.AccountStatusesResponseModel;
import com.oblera.scm.evrezo.backend.accountStatusV2.StatusesResponseModel;
import com.oblera.scm.evrezo.backend.bus.messages.DiscussionFinishedMessage;
import com.oblera.scm.evrezo.backend.bus.messages.DiscussionTabMessage;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.backend.manager.FabricManager;
import com.oblera.scm.evrezo.model.ListItem;
import com.oblera.scm.evrezo.model.submodels.Discussion;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.tracking.tealium.TealiumHelper;
import com.oblera.scm.evrezo.ui.activity.DiscussionActivity;
import com.oblera.scm.evrezo.ui.adapter.BaseListAdapter;
import com.oblera.scm.evrezo.ui.adapter.DiscussionAdapter;
import com.oblera.scm.evrezo.ui.listener.AdListPauseScrollListener;
import com.oblera.scm.evrezo.utils.AdverticumUtil;
import com.oblera.scm.evrezo.utils.NotificationUtil;
import com.oblera.scm.evrezo.utils.PhoneValidationUtil;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MyDiscussionsFragment extends ListingFragmentScrollable {
    public static final String TAG = MyDiscussionsFragment.class.getSimpleName();

    /**
     * List position to restore on resume; it starts at 0 and is overwritten from the state keys on
     * resume and from the first visible row on pause and in getCurrentIndex.
     */
    private int scrollPositionRequested;
    private DiscussionAdapter mDiscussionAdapter;
    /**
     * Holds the footer most recently built by getEmptyFooter or getDefaultFooter; onListUpdated
     * adds and removes this same instance, so it is whichever of them ran last.
     */
    private View viewFooter;
    /**
     * Created in onViewCreated; until then getAccountStatuses sends no request.
     */
    private AccountStatusClient accountStatusClient;

    @Override
    public void onResume() {
        super.onResume();
        M.getMessageBus().register(this);
        NotificationUtil.cancelNotification(getActivity());
        // Refreshing on every resume reloads the list after the user returns from another screen.
        if (this.getListManager() != null) {
            this.getListManager().refresh();
        }
        // A one-shot request takes priority over the stored AD_INDEX and is removed so it applies
        // once, while AD_INDEX stays in state and is reused on each resume until onPause
        // overwrites it.
        if (getState().containsKey("SCROLL_REQUESTED_POSITION")) {
            scrollPositionRequested = getState().getInt("SCROLL_REQUESTED_POSITION");
            getState().remove("SCROLL_REQUESTED_POSITION");
        } else if (getState().containsKey("AD_INDEX")) {
            scrollPositionRequested = getState().getInt("AD_INDEX");
        }
        // With neither key present the previous value is kept, which is 0 for a fresh fragment and
        // selects the top row.
        if (scrollPositionRequested >= 0) {
            getListView().setSelection(scrollPositionRequested);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The first visible position is stored, including the top row, so it replaces any
        // earlier AD_INDEX.
        int currentPosition = getListView().getFirstVisiblePosition();
        M.getMessageBus().unregister(this);
        // A negative position leaves the earlier stored value in place.
        if (currentPosition >= 0) {
            this.scrollPositionRequested = currentPosition;
            getState().putInt("AD_INDEX", this.scrollPositionRequested);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The manager and adapter are set here because onAttach runs before onViewCreated, where
        // setView hands the adapter to the list.
        this.setListManager(M.getAccountManager().getDiscussionsManager());
        this.mDiscussionAdapter = new DiscussionAdapter(getActivity(), this.getListManager());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built before any list update can reach getAccountStatuses, which checks this field for
        // null.
        accountStatusClient = new AccountStatusClient("");
        setView();
        if (M.getAccountManager().isSignedIn()) {
            // From API 23 the phone-state permission is granted at run time, so validation runs
            // only if it is already held; nothing here requests it. On older versions it is
            // granted at install, so validation always runs.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)== PackageManager.PERMISSION_GRANTED) {
                    PhoneValidationUtil.getInstance().validateSimPhoneNumberInBackground(getActivity());
                }
            }
            else {
                PhoneValidationUtil.getInstance().validateSimPhoneNumberInBackground(getActivity());
            }
        }
        // The ad request runs once per created view, after the list is set up.
        adverticumCall();
    }

    public void setView() {
        getListView().setFooterDividersEnabled(false);
        getListView().setDividerHeight(0);
        getListView().setBackgroundColor(getResources().getColor(R.color.grey));
        // The adapter built in onAttach is attached here; later list updates replace it with a
        // fresh one.
        this.setListAdapter(this.mDiscussionAdapter);
        AdListPauseScrollListener pauseListener = new  AdListPauseScrollListener(M.getTrafficManager().getImageLoader(), 2.5f, null);

        getListView().setOnScrollListener(pauseListener);
        // A refresh on view creation as well as on resume, so the first load starts as soon as the
        // list has its adapter.
        if (this.getListManager() != null) {
            this.getListManager().refresh();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, getAdapter returns null and the UI-thread status update below skips its
        // notify.
        this.mDiscussionAdapter = null;
        this.setListAdapter(null);
    }


    @Override
    public int getCurrentIndex() {
        // Get index of first visible item (which is then the index to scroll to)
        try {
            scrollPositionRequested = getListView().getFirstVisiblePosition();
        } catch (IllegalStateException ex) {
            // List view not available; keep the last known position
        }
        return scrollPositionRequested;
    }

    //region adapter

    @Override
    protected BaseListAdapter getAdapter() {
        return this.mDiscussionAdapter;
    }

    @Override
    public boolean activatePullToRefresh() {
        // Pull-to-refresh is offered only to a signed-in user, since the signed-out footer has
        // nothing to reload.
        return M.getAccountManager().isSignedIn();
    }

    // endregion

    @Override
    public String getFragmentTag() {
        return MyDiscussionsFragment.TAG;
    }

    @Override
    public void onSaveState(Bundle state) {
        // Writes to the fragment's own state from getState(), not to the given bundle, and only
        // when onPause has not already stored a position.
        if (!getState().containsKey("AD_INDEX")) {
            getState().putInt("AD_INDEX", this.scrollPositionRequested);
        }
    }

    @Override
    public void onLoadState(Bundle state) {
    }

    //region overriddenFooters

    @Override
    protected View getEmptyFooter(LayoutInflater inflater) {
        // Uses the same no-messages layout and fonts as the signed-in default footer.
        viewFooter = inflater.inflate(R.layout.fragment_no_msg, null);
        Typeface tfSlab = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoSlab-Regular.ttf");
        Typeface tfItalic = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Italic.ttf");
        TextView title = (TextView) viewFooter.findViewById(R.id.no_msg_title);
        title.setTypeface(tfSlab);
        TextView subtitle = (TextView) viewFooter.findViewById(R.id.no_msg_subtitle);
        subtitle.setTypeface(tfItalic, Typeface.ITALIC);
        return viewFooter;
    }

    @Override
    protected View getDefaultFooter(LayoutInflater layoutInflater) {
        // The signed-in case reuses the no-messages layout. Otherwise a signed-out layout is used,
        // whose subtitle is the log-in text view rather than the no-messages subtitle.
        if (M.getAccountManager().isSignedIn()) {
            // Inflate the layout for this fragment
            viewFooter = layoutInflater.inflate(R.layout.fragment_no_msg, null);
            Typeface tfSlab = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoSlab-Regular.ttf");
            Typeface tfItalic = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Italic.ttf");
            TextView title = (TextView) viewFooter.findViewById(R.id.no_msg_title);
            title.setTypeface(tfSlab);
            TextView subtitle = (TextView) viewFooter.findViewById(R.id.no_msg_subtitle);
            subtitle.setTypeface(tfItalic, Typeface.ITALIC);
            return viewFooter;
        } else {
            // Inflate the layout for this fragment
            viewFooter = layoutInflater.inflate(R.layout.fragment_no_logged_messages, null);
            Typeface tfSlab = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoSlab-Regular.ttf");
            Typeface tfItalic = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Italic.ttf");
            TextView title = (TextView) viewFooter.findViewById(R.id.no_msg_title);
            title.setTypeface(tfSlab);
            // The signed-out layout names its subtitle by a different id from the signed-in one.
            TextView subtitle = (TextView) viewFooter.findViewById(R.id.log_in_to_text);
            subtitle.setTypeface(tfItalic, Typeface.ITALIC);

            return viewFooter;
        }
    }


    @Override
    protected View getErrorFooter(LayoutInflater layoutInflater) {
        // The error footer is a new view on each call and is not kept in viewFooter, so
        // onListUpdated's footer swaps never remove it.
        View view = layoutInflater.inflate(R.layout.fragment_no_internet_message_center, null);

        Typeface tfSlab = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoSlab-Regular.ttf");
        Typeface tfItalic = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Italic.ttf");
        TextView title = (TextView) view.findViewById(R.id.no_internet_title);
        title.setTypeface(tfSlab);
        TextView subtitle = (TextView) view.findViewById(R.id.no_internet_subtitle);
        subtitle.setTypeface(tfItalic, Typeface.ITALIC);
        Button button = (Button) view.findViewById(R.id.no_internet_button);
        button.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_orange));
        button.setTypeface(tfSlab);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry loading the discussions
                getListManager().startLoading();
            }
        });
        return view;
    }

    // endregion

    // region callbacks
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // When a header is shown, list positions count it, so one is subtracted to get the manager
        // index. Position 0 is the header itself and opens nothing.
        if(hasCurrentHeader()) {
            if(position == 0)
                return;
            position--;
        }

        // Positions at or past the manager's count, such as a footer row, open nothing; for
        // example, with a header and 3 items, position 4 becomes 3, equals the count and is
        // ignored.
        if (this.getListManager() != null && position < this.getListManager().getCount()) {
            ListItem<Discussion> fullItem = this.getListManager().getIndex(position, false);
            if (fullItem != null && fullItem.getModel() != null) {
                Discussion discussion = fullItem.getModel();
                Bundle state = new Bundle();

                // Pack data
                state.putParcelable("SEARCH_INDEX", discussion);
                // The discussion travels twice, directly as EXTRAS_ARGUMENTS_2 and inside the
                // argument bundle together with its list position.
                Intent i = new Intent(getActivity(), DiscussionActivity.class);
                i.putExtra("EXTRAS_ARGUMENTS_2", discussion);
                state.putInt("DISCUSSION_POSITION", position);
                state.putParcelable("SEARCH_INDEX", discussion);
                i.putExtra("EXTRAS_ARGUMENTS", state);
                // Started through the activity, so the result for request code 600 is delivered to
                // the activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(i, 600);
            }
        }
    }

    // endregion

    //region list

    @Override
    public void onListUpdated() {
        super.onListUpdated();
        // Posted on every update, before the adapter is rebuilt and whether or not items exist.
        M.getMessageBus().post(new DiscussionTabMessage());
        // The decision uses the adapter that exists before this update; both branches then build a
        // fresh adapter over the discussions manager and set it on the list.
        if (mDiscussionAdapter.getItemCount() > 0) {
            this.setListManager(M.getAccountManager().getDiscussionsManager());
            this.mDiscussionAdapter = new DiscussionAdapter(getActivity(), this.getListManager());
            this.setListAdapter(this.mDiscussionAdapter);
            // With items present the placeholder footer is taken off; ListView ignores removal of
            // a footer that was never added.
            getListView().removeFooterView(viewFooter);
            mDiscussionAdapter.notifyDataSetChanged();
            // Statuses are fetched only when there are discussions.
            getAccountStatuses();
        } else {
            this.setListManager(M.getAccountManager().getDiscussionsManager());
            this.mDiscussionAdapter = new DiscussionAdapter(getActivity(), this.getListManager());
            this.setListAdapter(this.mDiscussionAdapter);
            // Removing before adding keeps repeated empty updates from stacking the same footer
            // twice.
            getListView().removeFooterView(viewFooter);
            getListView().addFooterView(viewFooter);
            mDiscussionAdapter.notifyDataSetChanged();
            // No discussions also hides the ad slot.
            if (adverticumLayout != null)
                adverticumLayout.setVisibility(View.GONE);
        }
        // level2Site gets null instead of a context once the fragment has no activity.
        M.getMessageBus().post(new EventBuilder().
                eventType(EventType.PAGE_MESSAGE_CENTER_DISCUSSIONS).
                level2Site(getActivity() == null ? null : getActivity().getApplicationContext(), TealiumHelper.TAG_ACCOUNT).
                build());
    }
    // endregion

    @Subscribe
    public void onDiscussionFinishedMessage(DiscussionFinishedMessage discussionFinishedMessage) {
        // The same rebuild as onListUpdated, without the status fetch or re-adding the footer; it
        // arrives only between onResume and onPause, while the fragment is registered on the bus.
        this.setListManager(M.getAccountManager().getDiscussionsManager());
        this.mDiscussionAdapter = new DiscussionAdapter(getActivity(), this.getListManager());
        this.setListAdapter(this.mDiscussionAdapter);
        getListView().removeFooterView(viewFooter);
        mDiscussionAdapter.notifyDataSetChanged();
    }

    public void getAccountStatuses() {
        if (getListManager() != null) {
            List<Discussion> discussionList = getListManager().getListItems();
            // A set keeps each counterpart id once. For example, two discussions with id X and one
            // with no id produce {X}, and only X is requested.
            Set<String> accounts = new HashSet<>();
            if (discussionList != null) {
                for (Discussion discussion : discussionList) {
                    if (discussion.getOtherUserAccountListId() != null) {
                        accounts.add(discussion.getOtherUserAccountListId());
                    }
                }
            }
            // No request is sent when no discussion has a counterpart id.
            if (accountStatusClient != null && accounts.size() > 0) {
                accountStatusClient.getAccountStatuses(accounts, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.v(TAG, "error getting account statuses");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The response is parsed here, and the result is applied to the list
                        // manager on the UI thread further down.
                        Gson gson = new GsonBuilder().setPrettyPrinting().create();

                        String stringResponse = null;
                        final StatusesResponseModel statusesResponseModel;
                        try {
                            if (response != null && response.body() != null) {
                                stringResponse = response.body().string();
                            }
                            // A missing body leaves stringResponse null; Gson returns null for
                            // null input, so that case reaches the error log below instead of
                            // throwing.
                            statusesResponseModel = gson.fromJson(stringResponse,
                                    StatusesResponseModel.class);
                        } catch (Exception e) {
                            FabricManager.log(1, TAG, "Failed Response - " + (stringResponse == null ? "null" : stringResponse));
                            FabricManager.logException(e);
                            return;
                        }
                        // The account login flag must also be set, otherwise only the error
                        // message is logged.
                        if (statusesResponseModel != null &&
                                statusesResponseModel.isAccountLoginOk() &&
                                getListManager() != null &&
                                getListManager().getListItems() != null) {
                            final List<Discussion> discussionList = getListManager().getListItems();

                            // Every discussion is compared with every status, so the cost is
                            // discussions times statuses. Statuses missing an id or value are
                            // skipped, a later match overwrites an earlier one, and with no match
                            // isOnline stays as it was.
                            for (int i = 0; i < discussionList.size(); i++) {
                                Discussion discussion = discussionList.get(i);
                                if (discussion.getOtherUserAccountListId() != null) {
                                    for (AccountStatusesResponseModel accountStatusesResponseModel :
                                            statusesResponseModel.getStatuses()) {
                                        if (accountStatusesResponseModel.getAccountListId() != null &&
                                                accountStatusesResponseModel.getStatus() != null) {
                                            if (discussion.getOtherUserAccountListId()
                                                    .equals(accountStatusesResponseModel.getAccountListId())) {
                                                // Only the exact status string "online" counts as
                                                // online; any other value sets false.
                                                discussion.isOnline = accountStatusesResponseModel.getStatus()
                                                        .equals("online");
                                            }
                                        }
                                    }
                                } else {
                                    // A discussion without a counterpart id is always marked
                                    // offline.
                                    discussion.isOnline = false;
                                }
                                // The same object is removed and reinserted at index i, so the
                                // list's size and order stay the same.
                                discussionList.remove(i);
                                discussionList.add(i, discussion);
                            }

                            // The items above are changed in place on this callback's thread; only
                            // setListItems and the redraw move to the UI thread, and only while
                            // the fragment is still attached.
                            if (getActivity() != null &&
                                    isAdded()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getListManager() != null) {
                                            // The manager is read again at run time and may differ
                                            // from the one the list came from.
                                            getListManager().setListItems(discussionList);
                                        }
                                        if (mDiscussionAdapter != null) {
                                            mDiscussionAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        } else {
                            Log.v(TAG, "error getting statuses" + (statusesResponseModel == null ? "null" : statusesResponseModel.getErrorMessage("")));
                        }
                    }
                });
            }
        }
    }

    public  void adverticumCall(){
        // Requests the messages ad slot with this fragment's tag and its four ad views; isAdded()
        // is read once, at call time.
        AdverticumUtil.fetchAdverticum(getActivity(),
                "messages",
                TAG,
                isAdded(),
                null,
                null,
                0,
                adverticumLayout,
                adverticumImageView,
                adverticumButton,
                adverticumWebView,
                null, null);
    }

}
