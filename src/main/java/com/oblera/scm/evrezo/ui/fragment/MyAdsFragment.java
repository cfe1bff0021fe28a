/*
 * Shows a paginated RecyclerView of ads fetched through MyAdsPresenter, which replies through the
 * onSuccess and onError callbacks. onCreateView injects dependencies with Dagger, shows a progress
 * dialog and requests the first page. onSuccess builds the adapter on the first response and
 * appends later pages; a null adapter marks the next response as a new first page, which is how
 * pull-to-refresh restarts the list. Scrolling near the end requests more, guarded by the
 * adapter's loading flag, and bus registration from onAttach to onDetach lets basket changes
 * redraw the rows.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.backend.bus.messages.BasketChangedMessage;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.features.insertad.ui.InsertAdActivity;
import com.oblera.scm.evrezo.base.model.AdModel;
import com.oblera.scm.evrezo.myads.di.DaggerMyAdsComponent;
import com.oblera.scm.evrezo.myads.list.presenter.MyAdsPresenter;
import com.oblera.scm.evrezo.myads.list.ui.MyAdsAdapter;
import com.oblera.scm.evrezo.myads.list.ui.MyAdsResponseViewInterface;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog;
import com.oblera.scm.evrezo.utils.FirebaseCrashlyticsUtil;
import com.oblera.scm.evrezo.utils.GeneralAdverticumManager;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import hu.evrezo.components.adverticum.view.AdverticumView;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

public class MyAdsFragment extends StateFulFragment implements MyAdsResponseViewInterface {

    public static final String TAG = "MyAdsFragment";
    private SwipeRefreshLayout pullToRefresh;
    private ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    private LinearLayout linearLayout;
    private Button buttonNo;
    /**
     * Makes the first onResume skip the page event, so the event is posted only when the fragment
     * is resumed again.
     */
    private boolean isFirstStart = true;
    private MyAdsAdapter adapter;

    @Inject
    MyAdsPresenter presenter;

    @Inject
    Picasso picasso;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Paired with unregister in onDetach; the @Subscribe method receives messages only between
        // the two calls.
        M.getMessageBus().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstStart) {
            isFirstStart = false;
        } else {
            M.getMessageBus().post(new EventBuilder()
                    .eventType(EventType.PAGE_MY_ADS)
                    .level2Site("ad_manage")
                    .pulseScreenId("my_ad_list_page")
                    .build());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View viewRoot = inflater.inflate(R.layout.fragment_my_ads, container, false);

        // injecting presenter.
        DaggerMyAdsComponent.
                builder().applicationComponent(((MainApplication) getActivity().getApplication()).
                        getApplicationComponent()).build().inject(this);
        // The presenter reports back to this fragment, so the view interface must be set before
        // getMyAds is called below.
        presenter.setViewInterface(this);

        this.pullToRefresh = viewRoot.findViewById(com.oblera.scm.evrezo.R.id.pullToRefresh);
        this.recyclerView = viewRoot.findViewById(com.oblera.scm.evrezo.R.id.my_ads_list);
        this.linearLayout = viewRoot.findViewById(com.oblera.scm.evrezo.R.id.my_ads_no_ll);
        this.buttonNo = viewRoot.findViewById(com.oblera.scm.evrezo.R.id.no_own_ad_button);
        AdverticumView adverticumView = viewRoot.findViewById(com.oblera.scm.evrezo.R.id.adverticum_av);
        adverticumView.setErrorLogger(throwable -> {
            FirebaseCrashlyticsUtil.recordException(throwable);
            return Unit.INSTANCE;
        });
        GeneralAdverticumManager adverticumManager = new GeneralAdverticumManager(getContext());
        // Shown until the first onSuccess or onError; later responses find it already hidden.
        progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
        progressDialog.show();
        presenter.getMyAds();

        adverticumManager.getAdverticum(
                "my_ads",
                0,
                0,
                adverticumView);

        return viewRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        buttonNo.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_orange));
        buttonNo.setOnClickListener(v -> {

            final Intent intent = InsertAdActivity.newIntent(getActivity());
            // CLEAR_TOP closes any activities above an existing instance of the insert screen in
            // its task instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        });

        pullToRefresh.setColorSchemeResources(
                R.color.scm_swipe_to_refresh_color_1, R.color.scm_swipe_to_refresh_color_2,
                R.color.scm_swipe_to_refresh_color_3, R.color.scm_swipe_to_refresh_color_4);

        pullToRefresh.setOnRefreshListener(() -> {
            // Dropping the adapter makes the next onSuccess build a fresh adapter from the
            // reloaded first page instead of appending to the old list.
            adapter = null;
            presenter.getMyAds();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter and the adapter are cleared along with the view.
        presenter.clear();
        this.adapter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        M.getMessageBus().unregister(this);
        this.adapter = null;
    }

    @Override
    public void onSaveState(Bundle savedInstance) {
    }

    @Override
    public void onLoadState(Bundle savedInstance) {
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Subscribe
    public void onBasketChanged(BasketChangedMessage message) {
        // Messages that arrive before the first page has produced an adapter cause no redraw.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns a new listener on each call; onSuccess hands one to each adapter it creates.
     */
    public RecyclerView.OnScrollListener onScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    final int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    final int visibleCount = layoutManager.getChildCount();
                    final int totalCount = layoutManager.getItemCount();

                    // A page is requested only when no load is pending and the presenter reports
                    // more pages. setLoading(true) blocks repeat requests until onSuccess or
                    // onError resets it.
                    if (adapter != null && !adapter.isLoading() && presenter.hasNextPage()) {
                        // Paging starts only once at least 25 rows are loaded. Example: with 30
                        // rows and lastVisibleItem 20, notVisibleCount is 10, below 12, so the
                        // next page is requested; at lastVisibleItem 15 it is 15 and nothing
                        // happens.
                        if (totalCount >= 25) {
                            final int notVisibleCount = totalCount - lastVisibleItem;
                            if (notVisibleCount < 12 || (notVisibleCount == 0 && totalCount > visibleCount)) {
                                adapter.setLoading(true);
                                presenter.getMyAdsNextPage();
                            }
                        }
                    }
                }
            }
        };
    }

    @Override
    public void onSuccess(List<AdModel> response) {
        // Dismissed on whichever response comes first, whether a page, a refresh or an empty
        // result.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // A null response means no data. With no adapter yet, the empty-state layout appears;
        // otherwise only the loading flag is reset, so a later scroll can request again.
        if (response != null) {

            linearLayout.setVisibility(View.GONE);

            // A null adapter means a first page, either the initial load or a load after
            // pull-to-refresh; the layout manager and adapter are attached only then.
            if (adapter == null) {
                adapter = new MyAdsAdapter(getContext(), picasso);
                adapter.setData(response);
                adapter.setOnScrollListener(onScrollListener());
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(adapter);
            } else {
                adapter.addMore(response);
            }
            
            // Reset after both branches so the scroll listener may request the following page.
            adapter.setLoading(false);
        } else {
            if (adapter == null) {  // it is the most problably the first page
                linearLayout.setVisibility(View.VISIBLE);
            } else {    // it is pagination first page is already available
                adapter.setLoading(false);
            }
        }

        pullToRefresh.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Clearing the loading flag lets the next scroll request the failed page again; the
        // empty-state layout keeps its current visibility.
        if (adapter != null) {
            adapter.setLoading(false);
        }
        pullToRefresh.setRefreshing(false);
    }
}
