package androidx.recyclerview.widget

import app.ui.fragment.SavedSearchFragment

/**
 * Missing from the first commit: R8's merged RecyclerView scroll listener, chosen by [kind] and
 * built on its [owner] screen. Kind 2 is the saved searches list (SavedSearchFragment): its new
 * search button steps aside while the list scrolls down and comes back when it scrolls up. The
 * other screens that build it (kinds 3, 5, 6) add their kinds here.
 */
class c0_2(val kind: Int, val owner: Any?) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            2 -> {
                val fab = (owner as SavedSearchFragment).binding.fabNewSearch
                if (dy > 0) fab.hide() else if (dy < 0) fab.show()
            }
        }
    }
}
