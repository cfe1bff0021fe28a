/*
 * Wraps an inflated spinner layout as a form field that reports validity. The constructor inflates
 * the layout, binds it and applies an optional title from XML attributes. Validity comes only from
 * whether the validation error child holds a message. setValidationError shows that child only
 * while a message is present. The spinner's adapter, selection, listeners and enabled state pass
 * straight through to the bound spinner.
 */
package com.oblera.scm.evrezo.features.insertad.ui.fieldgenerator.dropdown

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.SpinnerAdapter
import androidx.core.view.isVisible
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.StyleableAttributes
import com.oblera.scm.evrezo.databinding.DropdownFieldBinding
import com.oblera.scm.evrezo.features.insertad.validator.ValidatableField

class DropdownFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0), ValidatableField {
    private val binding: DropdownFieldBinding

    init {
        // attachToRoot is false, so the returned view is the layout root, which is added by hand
        // and then given to DropdownFieldBinding.bind.
        val view = LayoutInflater.from(context).inflate(R.layout.view_field_dropdown, this, false)
        addView(view)

        binding = DropdownFieldBinding.bind(view)

        if (attrs != null) {
            // Only index 0, the title string, is read, and the array is recycled right after.
            val style = context.obtainStyledAttributes(attrs, StyleableAttributes.DropdownFieldView, 0, 0)

            style.getString(0)?.let {
                setTitleText(it)
            }

            style.recycle()
        }
    }

    override fun isValid(): Boolean {
        return !binding.validationError.hasErrorMessage()
    }

    override fun setValidationError(errorMessage: String?) {
        with(binding) {
            validationError.setValidationError(errorMessage)
            // Runs after the message is stored, so the error view is visible exactly when a
            // message is held.
            validationError.isVisible = !isValid()
        }
    }

    /**
     * Returns null while no item is selected, for example when there is no adapter or it is empty.
     */
    fun getSpinnerSelectedItem() = binding.spinner.selectedItem

    fun setSpinnerAdapter(adapter: SpinnerAdapter?) {
        binding.spinner.adapter = adapter
    }

    fun setSpinnerEnabled(enabled: Boolean) {
        binding.spinner.isEnabled = enabled
    }

    fun setSpinnerOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener?) {
        binding.spinner.onItemSelectedListener = listener
    }

    /**
     * As with any View, if the listener returns true from onTouch, the spinner's own touch
     * handling is skipped.
     */
    fun setSpinnerOnTouchListener(listener: View.OnTouchListener?) {
        binding.spinner.setOnTouchListener(listener)
    }

    /**
     * The position indexes the adapter, and a change of selection made here is also reported to
     * the item-selected listener.
     */
    fun setSpinnerSelection(position: Int) {
        binding.spinner.setSelection(position)
    }

    fun setTitleText(text: CharSequence?) {
        binding.title.text = text
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    fun setTitleVisibility(visibility: Int) {
        binding.title.visibility = visibility
    }
}
