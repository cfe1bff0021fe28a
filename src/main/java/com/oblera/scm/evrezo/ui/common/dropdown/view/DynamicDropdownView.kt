package com.oblera.scm.evrezo.ui.common.dropdown.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import model.field.FieldConfigLegacy

/**
 * A search form dropdown for one of the category's own fields (SearchActivity
 * fills its list in updateDynamicDropdown and the search presenter clears it): the dropdown field
 * layout, hinted with the field's label.
 */
class DynamicDropdownView(context: Context, val fieldConfig: FieldConfigLegacy) : FrameLayout(context) {

    /** The field and its text, under the names SearchActivity (primaryView, secondaryView) and the presenter (input) read. */
    class Binding(val primaryView: TextInputLayout, val secondaryView: MaterialAutoCompleteTextView) {
        val input: MaterialAutoCompleteTextView get() = secondaryView
    }

    val binding: Binding

    init {
        val field = LayoutInflater.from(context).inflate(R.layout.view_dropdown, this, false) as TextInputLayout
        addView(field)
        binding = Binding(field, field.findViewById(R.id.dropdownValue))
        field.hint = fieldConfig.label
    }
}
