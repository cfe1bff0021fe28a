package androidx.recyclerview.widget

import com.oblera.scm.evrezo.ui.home.velleren.view.VelleRenView

/**
 * R8's merged scroll listener (the first commit lacks it), told apart by [kind] with its [target]:
 * 3 the home page's suggested ads, which report the ads in view once the list comes to rest.
 */
class c0_2(@JvmField val kind: Int, @JvmField val target: Any) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (kind) {
            3 -> if (newState == RecyclerView.SCROLL_STATE_IDLE) VelleRenView.markVisibleAdsSeen(target as VelleRenView)
        }
    }
}
