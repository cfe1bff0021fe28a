package com.oblera.scm.evrezo.ui.extraservices.view

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.oblera.iberica.evrezo.R

/**
 * The ribbon selector's view (activity_ribbon_highlight_selector.xml; the first commit lacks the
 * binding): the ribbon types' radio group is [e] and the confirm button [confirmButton], the names its
 * callers (app.clicks.OnClickDispatcher kind 20, extraservices.RadioCheckListener kind 0) read.
 */
class RibbonHighlightSelectorBinding(
    private val rootView: View,
    @JvmField val e: RadioGroup,
    @JvmField val confirmButton: MaterialButton,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RibbonHighlightSelectorBinding {
            val root = inflater.inflate(R.layout.activity_ribbon_highlight_selector, null, false)
            return RibbonHighlightSelectorBinding(
                root,
                root.findViewById(R.id.ribbonTypeGroup),
                root.findViewById(R.id.confirmButton),
            )
        }
    }
}
