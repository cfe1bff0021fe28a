/*
 * Inflates the multi-select filter screen with no parent and exposes its filterable toolbar, its
 * two RecyclerViews (chips and checkboxes) and the confirm button as typed fields.
 */
package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.common.filterabletoolbar.view.FilterableToolbar

/** View binding of `activity_multiselect_filter.xml` (the multi-select filter screen), written by hand. */
class ActivityMultiselectFilterBinding(
    private val rootView: LinearLayout,
    val toolbar: FilterableToolbar,
    val chipList: RecyclerView,
    val checkBoxList: RecyclerView,
    val confirmButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMultiselectFilterBinding {
            val root = inflater.inflate(R.layout.activity_multiselect_filter, null, false) as LinearLayout
            // Each findViewById infers its type from the constructor parameter, so a view of
            // another class under one of these ids throws ClassCastException, and a missing id
            // fails the constructor's non-null check.
            return ActivityMultiselectFilterBinding(
                root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.chipList),
                root.findViewById(R.id.checkBoxList),
                root.findViewById(R.id.confirmButton),
            )
        }
    }
}
