package app.syvonex

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemManageAdDefaultBinding
import app.listactions.ListItem
import ui.binding.ItemManageAdDeleteBinding

// The rows of the ad's action sheet: `MultiTypeAdapter` builds them
// with the [action] a tap on the row's item runs (`ClickDispatcher` kinds 26 and 27).

/** A plain action row. */
class SyvoNexItemHolder(val binding: ItemManageAdDefaultBinding, val action: (ListItem) -> Unit) :
    RecyclerView.ViewHolder(binding.root)

/** The delete row. */
class SyvoNexOptionHolder(val binding: ItemManageAdDeleteBinding, val action: (ListItem) -> Unit) :
    RecyclerView.ViewHolder(binding.root)
