package com.oblera.scm.evrezo.ui.extraservices.view

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.oblera.iberica.evrezo.R

/**
 * The renewal schedule selector's view (activity_multi_bump_selector.xml; the first commit lacks the
 * binding), under the names its callers read (app.clicks.OnClickDispatcher kind 19,
 * extraservices.MultiBumpTextWatcher): the occurrence, weekday and time-of-day dropdowns, the
 * weekday's layout (shown for a weekly renewal) and the confirm button.
 */
class MultiBumpSelectorBinding(
    private val rootView: View,
    @JvmField val occurrenceField: MaterialAutoCompleteTextView,
    @JvmField val inputField: MaterialAutoCompleteTextView,
    @JvmField val timeOfDayField: MaterialAutoCompleteTextView,
    @JvmField val weeklyDayLayout: View,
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
                root.findViewById(R.id.weeklyDayLayout),
                root.findViewById(R.id.confirmButton),
            )
        }
    }
}
