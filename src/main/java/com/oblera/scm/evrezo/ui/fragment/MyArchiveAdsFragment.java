/*
 * Lists the user's archived ads in a RecyclerView backed by MyAdsAdapter, filled page by page by
 * MyArchivedAdsPresenter, which replies through onSuccess and onError. onCreateView injects the
 * presenter and Picasso and registers this view with the presenter, and onViewCreated then asks
 * for the first page. Swipe-to-refresh drops the adapter so the next result builds a fresh list,
 * and a scroll listener requests more pages near the bottom. Basket changes from the message bus
 * redraw the rows.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.backend.bus.messages.BasketChangedMessage;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.base.model.AdModel;
import com.oblera.scm.evrezo.myads.di.DaggerMyAdsComponent;
import com.oblera.scm.evrezo.myads.list.presenter.MyArchivedAdsPresenter;
import com.oblera.scm.evrezo.myads.list.ui.MyAdsAdapter;
import com.oblera.scm.evrezo.myads.list.ui.MyAdsResponseViewInterface;
import com.oblera.scm.evrezo.tracking.EventType;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class MyArchiveAdsFragment extends StateFulFragment implements MyAdsResponseViewInterface {

  public static final String TAG = "MyArchiveAdsFragment";
  /**
   * The first onResume posts nothing, and every later resume posts a PAGE_MY_ARCHIVE_ADS tracking
   * event on the bus.
   */
  private boolean isFirstStart = true;
  private RecyclerView recyclerView;
  private SwipeRefreshLayout pullToRefresh;
  private MyAdsAdapter adapter;
  private LinearLayout linearLayout;
  @Inject
  MyArchivedAdsPresenter presenter;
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
    M.getMessageBus().register(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (isFirstStart) {
      isFirstStart = false;
    } else {
      M.getMessageBus().post(new EventBuilder().eventType(EventType.PAGE_MY_ARCHIVE_ADS).level2Site("ad_manage").pulseScreenId("my_ad_list_page").build());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_archive_ads, container, false);
    // Injection and setViewInterface must happen here, before onViewCreated calls
    // presenter.getMyAds(). getActivity() must be non-null at this point.
    DaggerMyAdsComponent.builder().applicationComponent(((MainApplication) getActivity().getApplication()).getApplicationComponent()).build().inject(this);
    presenter.setViewInterface(this);
    pullToRefresh = (SwipeRefreshLayout) view.findViewById(com.oblera.scm.evrezo.R.id.pullToRefresh);
    recyclerView = (RecyclerView) view.findViewById(com.oblera.scm.evrezo.R.id.my_ads_list);
    linearLayout = (LinearLayout) view.findViewById(com.oblera.scm.evrezo.R.id.archive_no_ad);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    pullToRefresh.setColorSchemeResources(R.color.scm_swipe_to_refresh_color_1, R.color.scm_swipe_to_refresh_color_2, R.color.scm_swipe_to_refresh_color_3, R.color.scm_swipe_to_refresh_color_4);
    pullToRefresh.setOnRefreshListener(() -> {
      // Clearing the adapter makes onSuccess build a new adapter from the fresh first page instead
      // of appending to the old list.
      adapter = null;
      presenter.getMyAds();
    });
    presenter.getMyAds();
  }

  @Override
  public void onLoadState(Bundle savedState) {
  }

  @Override
  public void onSaveState(Bundle outState) {
  }

  @Override
  public void onDetach() {
    super.onDetach();
    M.getMessageBus().unregister(this);
    adapter = null;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Calls presenter.clear() as the view goes away and drops the adapter, so a recreated view
    // starts with a new one.
    presenter.clear();
    adapter = null;
  }

  @Override
  public String getFragmentTag() {
    return TAG;
  }

  @Subscribe
  public void onBasketChanged(BasketChangedMessage event) {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  public RecyclerView.OnScrollListener onScrollListener() {
    return new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
          LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
          int lastItemTotalPosition = layoutManager.findLastVisibleItemPosition();
          int numberOfItemsOnScreen = layoutManager.getChildCount();
          int totalNumberOfItems = layoutManager.getItemCount();
          // More items load only when no load is running, the presenter reports another page and
          // at least 25 items are listed. For example, 25 items with item 14 last visible give a
          // gap of 11, which is below 12, so the next page is requested.
          if (adapter != null && !adapter.isLoading() && presenter.hasNextPage() && totalNumberOfItems >= 25) {
            int gapBetweenItemsBeforeLoading = totalNumberOfItems - lastItemTotalPosition;
            if (gapBetweenItemsBeforeLoading < 12 || (gapBetweenItemsBeforeLoading == 0 && totalNumberOfItems > numberOfItemsOnScreen)) {
              //notify the adapter that we can show the loading footer
              adapter.setLoading(true);
              // Because loading was set first, later scroll callbacks fail the isLoading check
              // until onSuccess or onError resets it.
              presenter.getMyAdsNextPage();
            }
          }
        }
      }
    };
  }

  @Override
  public void onSuccess(List<AdModel> result) {
    // Results that arrive after the fragment is detached are dropped.
    if (!isAdded() || getContext() == null) {
      return;
    }
    if (result != null) {
      linearLayout.setVisibility(View.GONE);
      // The first page builds an archive-mode adapter carrying the scroll listener and attaches it
      // with a LinearLayoutManager, which the listener's instanceof check needs. Later pages are
      // appended.
      if (adapter == null) {
        adapter = new MyAdsAdapter(getContext(), picasso);
        adapter.setData(result);
        adapter.setArchiveAdapter(true);
        adapter.setOnScrollListener(onScrollListener());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
      } else {
        adapter.addMore(result);
      }
      adapter.setLoading(false);
    } else {
      // A null result shows the no-ads placeholder only when nothing is listed yet. Otherwise it
      // just ends the loading footer.
      if (adapter == null) {
        linearLayout.setVisibility(View.VISIBLE);
      } else {
        adapter.setLoading(false);
      }
    }
    pullToRefresh.setRefreshing(false);
  }

  @Override
  public void onError(Throwable throwable) {
    // On failure the list is left as it is, and only the loading footer and the refresh spinner
    // are cleared.
    if (adapter != null) {
      adapter.setLoading(false);
    }
    pullToRefresh.setRefreshing(false);
  }
}
