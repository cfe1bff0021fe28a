package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import com.oblera.iberica.evrezo.R

/**
 * View binding of `view_highlight_item.xml` (one paid feature: name, summary, switch), written by
 * hand. ExtraServicesPresenter reads the summary as [description] and the switch as [checkbox].
 */
class ViewHighlightItemBinding(
    private val rootView: ViewGroup,
    val highlightItemTitle: TextView,
    val highlightItemSummary: TextView,
    val highlightItemSwitch: SwitchMaterial,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    val description: TextView get() = highlightItemSummary

    val checkbox: SwitchMaterial get() = highlightItemSwitch

    companion object {
        /** Inflates the merge layout into [parent], which becomes the root. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewHighlightItemBinding {
            inflater.inflate(R.layout.view_highlight_item, parent)
            return ViewHighlightItemBinding(
                parent,
                parent.findViewById(R.id.highlight_item_title),
                parent.findViewById(R.id.highlight_item_summary),
                parent.findViewById(R.id.highlight_item_switch),
            )
        }
    }
}
