/*
 * Supplies LabeledValue items to a dropdown in one of two modes, chosen by the constructor used.
 * The list constructor passes resource 0 and draws each row from an inflated binding whose root
 * shows the item label. It reuses views through a holder kept in the view tag. The resource
 * constructor leaves rows to ArrayAdapter and reports each position as a stable id.
 */
package app.ui.dropdown

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.IdRes
import app.area.LabeledValue
import ui.binding.TextItemBinding as ViewDropdownItemBinding
import app.ui.dropdown.TextViewHolder as ViewHolder

class DropdownAdapter : ArrayAdapter<LabeledValue> {
    // Adapters built from a layout resource use stable ids and the default item views
    private val usesResourceLayout: Boolean

    constructor(
        context: Context,
        items: List<LabeledValue>
    ) : super(context, 0, items) {
        usesResourceLayout = false
    }

    constructor(
        context: Context,
        res: Int,
        @IdRes textViewResourceId: Int,
        objects: Array<out LabeledValue>
    ) : super(context, res, textViewResourceId, objects) {
        usesResourceLayout = true
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // Resource-mode adapters let ArrayAdapter inflate res and fill textViewResourceId.
        if (usesResourceLayout) {
            return super.getView(position, convertView, parent)
        }
        val holder: ViewHolder
        if (convertView == null) {
            val binding = ViewDropdownItemBinding.inflate(LayoutInflater.from(context), parent, false)
            holder = ViewHolder(binding)
            holder.view = binding.root
            // Keeping the holder in the tag lets the else branch recover it from a recycled
            // convertView. The cast there expects recycled views to come from this branch.
            binding.root.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        getItem(position)?.apply {
            holder.binding.root.text = label
        }
        return holder.view
    }

    /**
     * Ids equal positions in resource mode, so position 3 gets id 3.
     */
    override fun getItemId(position: Int): Long =
        if (usesResourceLayout) position.toLong() else super.getItemId(position)

    override fun hasStableIds(): Boolean =
        if (usesResourceLayout) true else super.hasStableIds()
}
