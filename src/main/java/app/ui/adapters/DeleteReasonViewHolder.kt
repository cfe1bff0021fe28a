package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import toolbar.ToolbarBinding
import app.chat.compose.CallbackDispatcher

class DeleteReasonViewHolder(
    val binding: ToolbarBinding,
    onItemClickListener: CallbackDispatcher
) :
    RecyclerView.ViewHolder(binding.toolbar as MaterialTextView) {
    /**
     * The dispatcher is kept only through its function type for click handling.
     */
    val listener: (Any?) -> Any? = onItemClickListener

}
