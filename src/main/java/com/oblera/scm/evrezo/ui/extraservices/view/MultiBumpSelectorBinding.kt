package com.oblera.scm.evrezo.ui.extraservices.view

import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.oblera.iberica.evrezo.R

/**
 * The multi-bump selector's view (activity_multi_bump_selector.xml; the first commit lacks the
 * binding): the schedule's three dropdowns under the names app.clicks.OnClickDispatcher kind 19 reads
 * (occurrence [occurrenceField], day [inputField], hour [timeOfDayField]) and the confirm button.
 */
class MultiBumpSelectorBinding(
    private val rootView: View,
    @JvmField val occurrenceField: AutoCompleteTextView,
    @JvmField val inputField: AutoCompleteTextView,
    @JvmField val timeOfDayField: AutoCompleteTextView,
    @JvmField val confirmButton: MaterialButton,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MultiBumpSelectorBinding {
            val root = inflater.inflate(R.layout.activity_multi_bump_selector, null, false)
            return MultiBumpSelectorBinding(
                root,
                root.findViewById(R.id.occurrenceField),
                root.findViewById(R.id.inputField),
                root.findViewById(R.id.timeOfDayField),
                root.findViewById(R.id.confirmButton),
            )
        }
    }
}
