/*
 * Sets item offsets for a two-column RecyclerView grid. Each column gets outerSpacing on its
 * outside edge and half of horizontalSpacing toward its neighbour. Rows get half of
 * verticalSpacing on each side between them, with none above the first row or below the last. All
 * spacings are given in dp and converted to pixels.
 */
package ad.detail.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ViewUtils2 as CommonExtensions
import kotlin.math.roundToInt

public class GridSpacingDecoration public constructor(
    public val verticalSpacing: Float,
    public val horizontalSpacing: Float,
    public val outerSpacing: Float
) : RecyclerView.ItemDecoration() {
  public override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    val position: Int = parent.getChildAdapterPosition(view)
    val spanCount: Int = 2
    // lastRow is the row of the last item; for example, 5 items give (5 - 1) / 2 = 2. With an
    // empty adapter it is 0.
    val lastRow: Int = (((parent.adapter)?.itemCount ?: -1) - 1) / spanCount
    val column: Int = position % spanCount
    val row: Int = position / spanCount
    when {
      column == 0 -> {
        outRect.left = CommonExtensions.dpToPx(outerSpacing).roundToInt()
        outRect.right = CommonExtensions.dpToPx(horizontalSpacing).roundToInt() / 2
      }
      column == 1 -> {
        outRect.left = CommonExtensions.dpToPx(horizontalSpacing).roundToInt() / 2
        outRect.right = CommonExtensions.dpToPx(outerSpacing).roundToInt()
      }
      else -> {
        outRect.left = CommonExtensions.dpToPx(horizontalSpacing).roundToInt() / 2
        outRect.right = CommonExtensions.dpToPx(horizontalSpacing).roundToInt() / 2
      }
    }

    // With a single row, row 0 is also lastRow, and the first matching branch wins. That row
    // therefore gets no top offset and a half-spacing bottom.
    when(row) {
      0 -> {
        outRect.top = CommonExtensions.dpToPx(0f).roundToInt()
        outRect.bottom = CommonExtensions.dpToPx(verticalSpacing).roundToInt() / 2
      }
      lastRow -> {
        outRect.top = CommonExtensions.dpToPx(verticalSpacing).roundToInt() / 2
        outRect.bottom = CommonExtensions.dpToPx(0f).roundToInt()
      }
      else -> {
        outRect.top = CommonExtensions.dpToPx(verticalSpacing).roundToInt() / 2
        outRect.bottom = CommonExtensions.dpToPx(verticalSpacing).roundToInt() / 2
      }
    }
  }
}
