/*
 * A TextInputLayout that inflates a holder whose first view is the input layout and whose second
 * is an auto-complete field. It reads the hint and initial text from XML attributes; setOptions
 * installs the adapter and click handler, and setValue sets the text without filtering.
 */
package com.oblera.scm.evrezo.ui.common.dropdown.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dropdown.DropdownAdapter
import app.ui.dropdown.DropdownItemClickListener
import app.area.LabeledValue
import app.di.AttrIds
import app.imageloader.TaggedHolder

@AndroidEntryPoint
class DropdownView(
    context: Context,
    attrs: AttributeSet?
) : TextInputLayout(context, attrs, 0) {

    val binding: TaggedHolder = TaggedHolder.createViewHolder(LayoutInflater.from(context), this)

    companion object {
        // Passed as both defStyleAttr and defStyleRes; 0 means no default style is looked up.
        const val DEFAULT_VALUE = 0
    }

    init {
        context.obtainStyledAttributes(
            attrs,
            AttrIds.dropdownAttrs,
            DEFAULT_VALUE,
            DEFAULT_VALUE
        ).apply {
            // Indices follow the order of AttrIds.dropdownAttrs; an attribute that is not set
            // returns null and is skipped.
            getString(0)?.let { (binding.first as TextInputLayout).hint = it }
            getString(1)?.let { value ->
                (binding.second as MaterialAutoCompleteTextView).setText(value, false)
            }
            // Recycling releases the TypedArray, so it must come after every read.
            recycle()
        }
    }

    fun setOptions(hint: String, options: List<LabeledValue>, onSelection: (String) -> Unit) {
        (binding.second as MaterialAutoCompleteTextView).apply {
            // The listener and the adapter are built from the same options list, and each call
            // replaces both.
            onItemClickListener =
                DropdownItemClickListener(hint, options, onSelection, 2)
            setAdapter(DropdownAdapter(this@DropdownView.context, options))
        }
    }

    fun setValue(value: String) {
        (binding.second as MaterialAutoCompleteTextView).apply {
            // Passing false sets the text without filtering the options by it.
            setText(value, false)
        }
    }
}
