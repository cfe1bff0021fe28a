package app.home

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.view.AdViewHolder
import app.view.ImageAttachmentAdapter
import com.oblera.iberica.evrezo.R
import java.util.Collections

// Mode 0 reorders home elements, mode 1 reorders image attachments.
class ReorderCallback private constructor(private val mode: Int, private val adapter: RecyclerView.Adapter<*>) : ItemTouchHelper.Callback() {

    /**
     * Picks mode 0. In that mode the first two home rows can neither be dragged nor used as drop
     * targets.
     */
    constructor(adapter: HomeAdapter) : this(0, adapter)
    internal constructor(touchHelperContract: ImageAttachmentAdapter) : this(1, touchHelperContract)

    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // Mode 0 rejects drop targets at positions 0 and 1. Mode 1 rejects the row whose position
        // equals the attachment count, which is the row just past the last attachment; with 3
        // attachments, position 3 is refused.
        return when (mode) {
            0 -> target.bindingAdapterPosition > 1

            else -> target.bindingAdapterPosition != (recyclerView.adapter as ImageAttachmentAdapter).getAttachments().size
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        when (mode) {
            0 -> {
                // The placeholder background is set only while a drag or other non-idle action is
                // active on an ItemViewHolder. The super call still runs for every state.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is ItemViewHolder) {
                    val holder: ItemViewHolder = viewHolder as ItemViewHolder
                    holder.contentContainer.setBackgroundResource(R.color.placeholder_background)
                }
                super.onSelectedChanged(viewHolder, actionState)
            }

            else -> {
                // In attachment mode the row highlight is left to the adapter's onRowSelected, and
                // only for AdViewHolder rows.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is AdViewHolder) {
                    val holder: AdViewHolder = viewHolder as AdViewHolder
                    (adapter as ImageAttachmentAdapter).onRowSelected(holder)
                }
                super.onSelectedChanged(viewHolder, actionState)
            }
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        when (mode) {
            0 -> {
                // Runs when the interaction ends and resets the background to transparent, undoing
                // the highlight set in onSelectedChanged.
                super.clearView(recyclerView, viewHolder)
                if (viewHolder is ItemViewHolder) {
                    val vh: ItemViewHolder = viewHolder as ItemViewHolder
                    vh.contentContainer.setBackgroundResource(android.R.color.transparent)
                }
            }

            else -> {
                super.clearView(recyclerView, viewHolder)
                // Gives the row back to the adapter so it can undo what onRowSelected did.
                if (viewHolder is AdViewHolder) {
                    val adapter: ImageAttachmentAdapter = adapter as ImageAttachmentAdapter
                    adapter.onRowClear(viewHolder)
                }
            }
        }
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return when (mode) {
            0 -> {
                // Only rows at position 2 and later may be dragged, and only up or down. Because
                // the swipe flags are 0, swiping is never offered.
                if (viewHolder.bindingAdapterPosition >= 2) {
                    ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
                } else 0
            }

            else -> {
                (if (recyclerView.getAdapter() is ImageAttachmentAdapter && viewHolder.getBindingAdapterPosition() == (recyclerView.getAdapter() as ImageAttachmentAdapter).getAttachments().size) 0 else makeMovementFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0))
            }
        }
    }

    /**
     * Swiping is off in both modes, which is why onSwiped below has no body.
     */
    override fun isItemViewSwipeEnabled(): Boolean {
        return when (mode) {
            0 -> {
                false
            }

            else -> {
                false
            }
        }
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        when (mode) {
            0 -> {
                val adapter: HomeAdapter = adapter as HomeAdapter
                val from = viewHolder.getBindingAdapterPosition()
                val to = target.getBindingAdapterPosition()
                // The dragged item moves through adjacent swaps. For from=2 and to=5, the swaps
                // are (2,3), (3,4) and (4,5), so the item ends at 5 and rows 3 to 5 each shift up
                // one. When from equals to, nothing is swapped.
                if (from < to) {
                    for (i in from until to) {
                        Collections.swap(adapter.items, i, i + 1)
                    }
                } else if (to + 1 <= from) {
                    // For from=5 and to=2, the swaps are (5,4), (4,3) and (3,2).
                    for (i in from downTo to + 1) {
                        Collections.swap(adapter.items, i, i - 1)
                    }
                }
                // Called after the list is reordered so the RecyclerView's single move animation
                // matches the data.
                adapter.notifyItemMoved(from, to)
            }

            else -> {
                val adapter: ImageAttachmentAdapter = adapter as ImageAttachmentAdapter
                var fromPosition: Int = viewHolder.getBindingAdapterPosition()
                var toPosition: Int = target.getBindingAdapterPosition()

                // The same adjacent-swap reordering as mode 0, applied to the adapter's
                // attachments list.
                val attachments = adapter.attachments
                if (fromPosition < toPosition) {
                    var i: Int = fromPosition
                    while (i < toPosition) {
                        Collections.swap(attachments, i, i + 1)
                        i++
                    }
                } else if (toPosition + 1 <= fromPosition) {
                    var i: Int = fromPosition
                    while (i >= toPosition + 1) {
                        Collections.swap(attachments, i, i - 1)
                        i--
                    }
                }
                adapter.notifyItemMoved(fromPosition, toPosition)
            }
        }
        // Returning true tells ItemTouchHelper the move was applied, so the drag continues from
        // the new position.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
