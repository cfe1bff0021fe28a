package app.ui.multiselect

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import toolbar.ToolbarBinding

/**
 * A multi-select list row (MultiTypeAdapter type 5), its check box
 * the binding's one view; [listener] is what the row's check change reports to.
 */
class CheckboxViewHolder(
    val binding: ToolbarBinding,
    val listener: (Any?) -> Any?
) : RecyclerView.ViewHolder(binding.toolbar as View)
