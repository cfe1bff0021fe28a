package app.ui.multiselect

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import toolbar.ToolbarBinding

/**
 * A selected option's chip (MultiTypeAdapter type 6); its close icon
 * hands the chip's position to [onClose] (SwitchingLambda kind 4 removes that option).
 */
class ChipViewHolder(
    val binding: ToolbarBinding,
    val onClose: (Any?) -> Any?
) : RecyclerView.ViewHolder(binding.toolbar as Chip) {

    init {
        (binding.toolbar as Chip).setOnCloseIconClickListener { onClose(bindingAdapterPosition) }
    }
}
