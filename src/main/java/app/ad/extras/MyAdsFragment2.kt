package app.ad.extras

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ads3.AdStatus
import app.di.ServiceComponent
import app.navigation.ActivityMenuProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.oblera.iberica.evrezo.R
import dagger.hilt.android.internal.managers.FragmentComponentManager
import ui.binding.MyAdsBasketBinding

/**
 * The own-ads screen (the drawer's own-ads item), missing from the first commit: the newer form of
 * MyAdsTabFragment, status tabs under the basket header. Each tab pages a [MyAdsFragment] with the
 * arguments it requires, its status and its empty state (the design's my-ads empty states: active,
 * archived, pending, refused); the basket presenter (app.valmetor.PriceSummaryCallback) writes the
 * basket total and item count into [binding]'s summary and shows or hides it.
 */
class MyAdsFragment2 : BaseBindingFragment<MyAdsBasketBinding>() {
    override fun createBinding(): MyAdsBasketBinding = MyAdsBasketBinding.inflate(layoutInflater)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each status page gets its presenter and adapter from the graph as it attaches, before its view is made.
        childFragmentManager.addFragmentOnAttachListener { _, page ->
            if (page is MyAdsFragment) {
                (FragmentComponentManager(this).generatedComponent() as ServiceComponent).injectMyAdsFragment(page)
                // The page titles the screen (ActivityMenuProvider kind 7) while it is attached.
                requireActivity().addMenuProvider(ActivityMenuProvider(7, page), page)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = TABS.size

            override fun createFragment(position: Int): Fragment = MyAdsFragment().apply {
                val tab = TABS[position]
                arguments = bundleOf(
                    MyAdsFragment.ARG_STATUS to tab.status,
                    MyAdsFragment.ARG_EMPTY_ICON_RES_ID to tab.icon,
                    MyAdsFragment.ARG_EMPTY_TITLE_RES_ID to tab.title,
                    MyAdsFragment.ARG_EMPTY_MESSAGE_RES_ID to tab.message,
                )
            }
        }
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position -> tab.setText(TABS[position].title) }.attach()
    }

    /** Shows the basket header while the basket has a total, hides it otherwise. */
    fun setBasketVisible(visible: Boolean) {
        binding.summary.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private class Tab(val status: AdStatus, val icon: Int, val title: Int, val message: Int)

    private companion object {
        val TABS = listOf(
            Tab(AdStatus.ACTIVE, R.drawable.ic_empty_active_my_ad_white_36dp, R.string.my_ads_tab_active, R.string.empty_state_active_my_ad_text),
            Tab(AdStatus.ARCHIVED, R.drawable.ic_empty_archived_my_ad_white_36dp, R.string.my_ads_tab_archived, R.string.empty_state_archived_my_ad_text),
            // Inferred from its callers: the pending page lists the UNPUBLISHED status.
            Tab(AdStatus.UNPUBLISHED, R.drawable.ic_empty_pending_my_ad_white_36dp, R.string.my_ads_tab_pending, R.string.empty_state_pending_my_ad_text),
            Tab(AdStatus.REFUSED, R.drawable.ic_empty_refused_my_ad_white_36dp, R.string.my_ads_tab_refused, R.string.empty_state_refused_my_ad_text),
        )
    }
}
