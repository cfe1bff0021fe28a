package tablisteners

import app.category6.ProfileDsaInfoFragment
import com.google.android.material.tabs.TabLayout

/**
 * The tab listener R8 merged for several screens (the first commit lacks it); kind 3 is the
 * seller's legal-info sheet (ProfileDsaInfoFragment), whose two tabs switch between the seller's
 * introduction (tab 0) and the company data (tab 1).
 */
class TabSelectionListener(@JvmField val kind: Int, @JvmField val target: Any) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val sheet = target as ProfileDsaInfoFragment
        sheet.setAddressVisible(tab.position == 0)
        sheet.setUserNameVisible(tab.position == 1)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
