/*
 * Shows the user's ads in two tabs: index 0 holds MyAdsFragment and index 1 holds
 * MyArchiveAdsFragment. A TabHost serves only as the tab strip while a ViewPager shows the pages,
 * and TabsAdapter keeps the two on the same index and recolours the labels. A header bar above the
 * tabs shows the basket total and opens the pay screen. It is refreshed on resume and on each
 * BasketChangedMessage from the bus, and it slides away when the total is zero.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.BasketChangedMessage;
import com.oblera.scm.evrezo.ui.pay.view.PayActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Locale;

public class MyAdsTabFragment extends StateFulFragment {

  public static final String TAG = "MyAdsTabFragment";
  private TabHost tabHost;
  private ViewPager viewPager;
  private TabsAdapter tabsAdapter;
  private RelativeLayout relativeLayout;
  private TextView textView;

  public static MyAdsTabFragment newInstance() {
    return new MyAdsTabFragment();
  }

  public MyAdsTabFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_tab_my_ads, null);
    relativeLayout = (RelativeLayout) view.findViewById(com.oblera.scm.evrezo.R.id.my_ads_rl);
    // Tapping the basket header opens PayActivity with a request to reload the basket. The
    // activity null check ignores taps that arrive after the fragment has lost its activity.
    relativeLayout.setOnClickListener((v) -> {
      if (getActivity() != null) {
        Intent intent = new Intent(getActivity(), PayActivity.class);
        intent.putExtra("SHOULD_RELOAD_BASKET", true);
        getActivity().startActivity(intent);
      }
    });
    textView = (TextView) view.findViewById(com.oblera.scm.evrezo.R.id.my_ads_text);
    // The label is the go_to_pay string followed by the sum and "Ft", so a sum of 1500 ends in
    // "1500 Ft". The %d specifier needs calculateSum to return an integral number.
    String text = String.format(Locale.getDefault(), "%s %d Ft", getResources().getString(R.string.go_to_pay),M.getBasketManager().calculateSum());
    textView.setText(text);
    tabHost = (TabHost) view.findViewById(android.R.id.tabhost);
    // setup() must run before any tab is added, because this TabHost was found by id in a layout.
    tabHost.setup();

    viewPager = (ViewPager) view.findViewById(com.oblera.scm.evrezo.R.id.pager);
    // Using the child fragment manager makes both page fragments belong to this fragment. The
    // adapter's constructor also registers it as the tab and page listener.
    tabsAdapter = new TabsAdapter(getActivity(), getChildFragmentManager(), tabHost, viewPager);

    // Inside addTab the "One"/"Two" indicators are replaced by custom views titled with the
    // upper-cased my_ad_tabs entries. The tags "one" and "two" are what onSaveInstanceState stores
    // under "tab".
    tabsAdapter.addTab(tabHost.newTabSpec("one").setIndicator("One"),
        MyAdsFragment.class, null,getResources().getStringArray(R.array.my_ad_tabs)[0].toUpperCase());
    tabsAdapter.addTab(tabHost.newTabSpec("two").setIndicator("Two"),
        MyArchiveAdsFragment.class, null,getResources().getStringArray(R.array.my_ad_tabs)[1].toUpperCase());
    // Hides the frame_layout part of each indicator inflated from tab_layout. Children 0 and 1
    // exist because exactly two tabs were added above.
    tabHost.getTabWidget().getChildAt(0).findViewById(com.oblera.scm.evrezo.R.id.frame_layout).setVisibility(View.GONE);
    tabHost.getTabWidget().getChildAt(1).findViewById(com.oblera.scm.evrezo.R.id.frame_layout).setVisibility(View.GONE);
    if (savedInstanceState != null) {
      tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
    }
    // Otherwise PAGE_INDEX in the host activity's intent picks the starting tab, defaulting to 0.
    // The tab text colours set next are based on the tab chosen here.
    else if (getActivity().getIntent().hasExtra("PAGE_INDEX")) {
      tabHost.setCurrentTab(getActivity().getIntent().getIntExtra("PAGE_INDEX", 0));
    }else{
      tabHost.setCurrentTab(0);
    }

    ((TextView)tabHost.getTabWidget().getChildAt(0).findViewById(com.oblera.scm.evrezo.R.id.textView)).setTextColor(tabHost.getCurrentTab() == 0 ? getResources().getColor(R.color.black): getResources().getColor(com.oblera.evrezo.design.R.color.grey_dark));
    ((TextView)tabHost.getTabWidget().getChildAt(1).findViewById(com.oblera.scm.evrezo.R.id.textView)).setTextColor(tabHost.getCurrentTab() == 1 ? getResources().getColor(R.color.black): getResources().getColor(com.oblera.evrezo.design.R.color.grey_dark));
    return view;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Registering here and unregistering in onDetach limits onBasketChanged deliveries to the time
    // the fragment is attached.
    M.getMessageBus().register(this);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    M.getMessageBus().unregister(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    refreshHeader();
  }

  @Subscribe
  public void onBasketChanged(BasketChangedMessage event) {
    refreshHeader();
  }

  private void refreshHeader() {
    // With a zero sum the header slides up by its own height over 500 ms and is set to GONE.
    // setFillAfter keeps it at the end position once the animation finishes.
    if (M.getBasketManager().calculateSum().intValue() == 0) {
      TranslateAnimation slide = new TranslateAnimation(0, 0, 0, -relativeLayout.getHeight());
      slide.setDuration(500);
      slide.setFillAfter(true);
      relativeLayout.startAnimation(slide);
      relativeLayout.setVisibility(View.GONE);
    } else {
      // With a non-zero sum, only a hidden header slides back down from -height to 0. The label is
      // rewritten on every call, so a new total shows even while the bar stays visible.
      if (relativeLayout.getVisibility() == View.GONE) {
        TranslateAnimation slide = new TranslateAnimation(0, 0, -relativeLayout.getHeight(), 0);
        slide.setDuration(500);
        slide.setFillAfter(true);
        relativeLayout.startAnimation(slide);
        relativeLayout.setVisibility(View.VISIBLE);
      }
      String text = String.format(Locale.getDefault(), "%s %d Ft", getResources().getString(R.string.go_to_pay),M.getBasketManager().calculateSum());
      textView.setText(text);
    }
  }

  @Override
  public void onLoadState(Bundle savedState) {
  }

  @Override
  public void onSaveState(Bundle outState) {
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (tabHost != null) {
      // Saves the current tab tag ("one" or "two"), which onCreateView restores with
      // setCurrentTabByTag before it consults PAGE_INDEX.
      outState.putString("tab", tabHost.getCurrentTabTag());
    }
  }

  @Override
  public String getFragmentTag() {
    return TAG;
  }

  /**
   * Acts as the pager adapter and as listener on both widgets. Each addTab call appends a TabInfo
   * and a TabHost tab at the same index, so a tab index and a page position can be passed between
   * the two unchanged.
   */
  public static class TabsAdapter extends FragmentPagerAdapter
      implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {

    private final Context context;
    private final TabHost tabHost;
    private final ViewPager viewPager;
    private final ArrayList<TabInfo> tabs = new ArrayList<>();

    /**
     * Holds the tag, fragment class and arguments for one page. getItem instantiates the class by
     * name, so it needs a public no-argument constructor.
     */
    static final class TabInfo {
      private final String tag;
      private final Class<?> clss;
      private final Bundle args;

      TabInfo(String _tag, Class<?> _class, Bundle _args) {
        tag = _tag;
        clss = _class;
        args = _args;
      }
    }

    /**
     * TabHost needs content for every tab, so this returns an empty zero-size View while the real
     * page lives in the ViewPager.
     */
    static class DummyTabFactory implements TabHost.TabContentFactory {
      private final Context mContext;

      public DummyTabFactory(Context context) {
        mContext = context;
      }

      @Override public View createTabContent(String tag) {
        View v = new View(mContext);
        v.setMinimumWidth(0);
        v.setMinimumHeight(0);
        return v;
      }
    }

    /**
     * Serves an activity host through its support fragment manager. MyAdsTabFragment uses the
     * private constructor instead, to pass its child manager.
     */
    public TabsAdapter(FragmentActivity activity, TabHost tabHost, ViewPager pager) {
      this(activity, activity.getSupportFragmentManager(), tabHost, pager);
    }

    private TabsAdapter(Context context, FragmentManager fm, TabHost tabHost, ViewPager pager) {
      super(fm);
      this.context = context;
      this.tabHost = tabHost;
      viewPager = pager;
      tabHost.setOnTabChangedListener(this);
      viewPager.setAdapter(this);
      viewPager.setOnPageChangeListener(this);
    }

    /**
     * The spec gets its content and indicator before tabHost.addTab. notifyDataSetChanged then
     * lets the pager see the new count.
     */
    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args, String name) {
      tabSpec.setContent(new DummyTabFactory(context));
      String tag = tabSpec.getTag();

      TabInfo info = new TabInfo(tag, clss, args);
      tabs.add(info);

      tabSpec.setIndicator(getTabIndicator(tabHost.getContext(), name));
      tabHost.addTab(tabSpec);
      notifyDataSetChanged();
    }

    private View getTabIndicator(Context context, String title) {
      View view = LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
      TextView textView = (TextView) view.findViewById(com.oblera.scm.evrezo.R.id.textView);
      textView.setText(title);
      // getDimension returns pixels, and dividing by density gives dp, which setTextSize reads as
      // sp. For example, 48 px at density 3.0 gives 16, and the int cast drops any fraction.
      textView.setTextSize((int) (context.getResources().getDimension(R.dimen.filter_fragment_title) / context.getResources().getDisplayMetrics().density));
      textView.setTextColor(context.getResources().getColor(R.color.black));
      return view;
    }

    @Override public int getCount() {
      return tabs.size();
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment is stored for the position, so each
     * page fragment is normally created once.
     */
    @Override public Fragment getItem(int position) {
      TabInfo info = tabs.get(position);
      return Fragment.instantiate(context, info.clss.getName(), info.args);
    }

    @Override public void onTabChanged(String tabId) {
      int position = tabHost.getCurrentTab();
      viewPager.setCurrentItem(position);
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override public void onPageSelected(int position) {
      // Block descendant focus while switching tabs so the TabWidget
      // does not pull focus out of the ViewPager.
      TabWidget widget = tabHost.getTabWidget();
      int oldFocusability = widget.getDescendantFocusability();
      widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
      tabHost.setCurrentTab(position);
      widget.setDescendantFocusability(oldFocusability);
      ((TextView)tabHost.getTabWidget().getChildAt(position).findViewById(com.oblera.scm.evrezo.R.id.textView)).setTextColor(context.getResources().getColor(R.color.black));
      if (position == 1) {
        ((TextView) tabHost.getTabWidget().getChildAt(0).findViewById(com.oblera.scm.evrezo.R.id.textView)).setTextColor(context.getResources().getColor(com.oblera.evrezo.design.R.color.grey_dark));
      } else if (tabHost.getTabWidget().getChildAt(1) != null) {
        ((TextView) tabHost.getTabWidget().getChildAt(1).findViewById(com.oblera.scm.evrezo.R.id.textView)).setTextColor(context.getResources().getColor(com.oblera.evrezo.design.R.color.grey_dark));
      }
    }

    @Override public void onPageScrollStateChanged(int state) {
    }
  }
}
