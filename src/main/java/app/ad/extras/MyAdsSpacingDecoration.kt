package app.ad.extras

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblera.iberica.evrezo.R

/**
 * The my-ads list's item spacing (MyAdsFragment's spacingDecoration, built as R8's merged
 * decoration `c0_2(4, fragment)`; the first commit lacks it, and data's c0_2 is a scroll listener):
 * each row gets the quarter padding around it, the first row on top as well.
 */
class MyAdsSpacingDecoration(val kind: Int, val owner: Any?) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = parent.resources.getDimensionPixelSize(R.dimen.default_padding_evrezo_quarter)
        outRect.set(space, if (parent.getChildAdapterPosition(view) == 0) space else 0, space, space)
    }
}
