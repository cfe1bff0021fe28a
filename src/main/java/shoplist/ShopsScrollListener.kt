package shoplist

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblera.scm.evrezo.ui.shop.view.ShopsActivity

/** Asks the shop list's presenter for the next page once the list is scrolled near its end. */
class ShopsScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val view: ShopsView,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - VISIBLE_THRESHOLD) {
            (view as ShopsActivity).presenter.loadNextPage()
        }
    }

    private companion object {
        const val VISIBLE_THRESHOLD = 3
    }
}
