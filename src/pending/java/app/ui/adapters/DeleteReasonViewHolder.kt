package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import app.binding.ToolbarBinding
import app.chat.compose.CallbackDispatcher
import app.functions.ItemCallback

class DeleteReasonViewHolder(
    val binding: ToolbarBinding,
    onItemClickListener: CallbackDispatcher
) :
    RecyclerView.ViewHolder(binding.root as MaterialTextView) {
    /**
     * The dispatcher is kept only through its ItemCallback type for click handling.
     */
    val listener: ItemCallback = onItemClickListener

}
