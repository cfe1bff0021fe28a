package androidx.recyclerview.widget

import app.ui.fragment.SavedSearchFragment
import com.oblera.scm.evrezo.ui.home.velleren.view.VelleRenView

/**
 * R8's merged RecyclerView scroll listener, chosen by [kind] and
 * built on its [owner] screen. Kind 2 is the saved searches list (SavedSearchFragment): its new
 * search button steps aside while the list scrolls down and comes back when it scrolls up. Kind 3
 * is the home page's suggested ads: once the list comes to rest, the ads in view are reported. The
 * other screens that build it (kinds 5, 6) add their kinds here.
 */
class c0_2(val kind: Int, val owner: Any?) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            // Inferred from its callers: kind 2 hides the new-search button while scrolling down.
            2 -> {
                val fab = (owner as SavedSearchFragment).binding.fabNewSearch
                if (dy > 0) fab.hide() else if (dy < 0) fab.show()
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (kind) {
            3 -> if (newState == RecyclerView.SCROLL_STATE_IDLE) VelleRenView.markVisibleAdsSeen(owner as VelleRenView)
        }
    }
}
