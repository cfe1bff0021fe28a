/*
 * Shows two tabs, orders and requests, and swaps a buyer or seller list fragment into the
 * container below them whenever the tab changes. onViewCreated adds the tabs, then checks which
 * list the child fragment manager restored, and only then registers the listener.
 */
package com.oblera.scm.evrezo.d2d.tracking.list.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.d2d.tracking.list.view.buyer.D2DBuyerListFragment
import com.oblera.scm.evrezo.d2d.tracking.list.view.seller.D2DSellerListFragment

/**
 * The content of D2DTrackingActivity: the buyer's delivery orders and the seller's delivery
 * requests, one tab each, the chosen list shown below the tabs.
 */
class D2DTrackingFragments : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_d2d_tracking_tabs, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabs = view.findViewById<TabLayout>(com.oblera.scm.evrezo.R.id.d2d_tracking_tabs)
        tabs.addTab(tabs.newTab().setText(R.string.d2d_tracking_tab_orders))
        tabs.addTab(tabs.newTab().setText(R.string.d2d_tracking_tab_requests))
        // A recreated screen keeps the list the fragment manager restored, and its tab.
        if (childFragmentManager.findFragmentById(com.oblera.scm.evrezo.R.id.d2d_tracking_container) is D2DSellerListFragment) {
            tabs.getTabAt(1)?.select()
        } else if (savedInstanceState == null) {
            // Only a first creation gets a fresh buyer list; after recreation, the fragment the
            // manager restored is kept.
            showList(0)
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showList(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    private fun showList(position: Int) {
        childFragmentManager.beginTransaction()
            .replace(
                com.oblera.scm.evrezo.R.id.d2d_tracking_container,
                if (position == 0) D2DBuyerListFragment() else D2DSellerListFragment()
            )
            .commit()
    }
}
