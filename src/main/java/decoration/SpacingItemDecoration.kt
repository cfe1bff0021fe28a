/*
 * Spaces a RecyclerView's rows through item offsets. Every row gets the horizontal spacing on both
 * sides, and only rows after the first get the vertical spacing above them.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Keeps [verticalSpacing] pixels between a list's rows and [horizontalSpacing] at their sides. */
class SpacingItemDecoration(
    private val verticalSpacing: Int = 0,
    private val horizontalSpacing: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view with no adapter position reports -1 here, so it gets no top gap either.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = verticalSpacing
        }
        outRect.left = horizontalSpacing
        outRect.right = horizontalSpacing
    }
}
