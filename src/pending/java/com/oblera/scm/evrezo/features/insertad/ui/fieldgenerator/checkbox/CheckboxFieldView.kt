/*
 * Turns an inflated checkbox layout into a form field that can report whether it is valid. The
 * constructor inflates the layout into this view and binds it. It then applies an optional title
 * and text appearance from XML attributes. Validity depends only on whether the validation error
 * child holds a message, so setValidationError stores the message and updates the error view's
 * visibility in the same step. Callers control the checkbox, title and description through thin
 * setters, and one click listener is shared by the title and the checkbox.
 */
package com.oblera.scm.evrezo.features.insertad.ui.fieldgenerator.checkbox

import android.content.Context
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.StyleableAttributes
import com.oblera.scm.evrezo.databinding.CheckboxFieldBinding
import com.oblera.scm.evrezo.features.insertad.validator.ValidatableField

class CheckboxFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0), ValidatableField {
    private val binding: CheckboxFieldBinding
    init {
        // Inflated with attachToRoot false and then added by hand, so the returned view is the
        // layout root that CheckboxFieldBinding.bind expects.
        val view = LayoutInflater.from(context).inflate(R.layout.view_field_checkbox, this, false)
        addView(view)

        binding = CheckboxFieldBinding.bind(view)

        if (attrs != null) {
            // Index 1 is read as the title string and index 0 as a text appearance resource; both
            // must match the order in StyleableAttributes.CheckboxFieldView.
            val style = context.obtainStyledAttributes(attrs, StyleableAttributes.CheckboxFieldView, 0, 0)

            style.getString(1)?.let {
                setTitleText(it)
            }

            // -1 marks an absent attribute, so the title keeps the layout's own appearance.
            val textStyle = style.getResourceId(0, -1)
            if (textStyle != -1) {
                setCheckBoxTextAppearance(textStyle)
            }

            // A TypedArray must be recycled after use, so no attribute can be read past this
            // point.
            style.recycle()
        }
    }

    private fun setCheckBoxTextAppearance(textAppearanceResId: Int) {
        binding.title.setTextAppearance(textAppearanceResId)
    }

    override fun isValid(): Boolean {
        return !binding.validationError.hasErrorMessage()
    }

    override fun setValidationError(errorMessage: String?) {
        with(binding) {
            validationError.setValidationError(errorMessage)
            // Visibility is taken from isValid() after the message is stored, so the error view
            // shows exactly when a message is held.
            validationError.isVisible = !isValid()
        }
    }

    fun getBinding(): CheckboxFieldBinding {
        return binding
    }

    fun isChecked() = binding.checkbox.isChecked

    /**
     * Sets the color and a 16sp size directly, replacing those parts of any text appearance
     * applied in init.
     */
    fun applyTitleStyle() {
        with(binding) {
            title.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
    }

    fun setCheckboxChecked(checked: Boolean) {
        binding.checkbox.isChecked = checked
    }

    fun setCheckboxEnabled(enabled: Boolean) {
        binding.checkbox.isEnabled = enabled
    }

    /**
     * The title and the checkbox get the same listener, so a tap on the label reaches the same
     * handler; the View argument shows which one was tapped, and null clears both.
     */
    fun setCheckboxOnClickListener(listener: View.OnClickListener?) {
        with(binding) {
            title.setOnClickListener(listener)
            checkbox.setOnClickListener(listener)
        }
    }

    /**
     * For example, a LinkMovementMethod is what makes clickable spans in the description respond
     * to taps.
     */
    fun setDescriptionTextMovementMethod(movement: MovementMethod) {
        binding.description.movementMethod = movement
    }

    fun setDescriptionTextText(text: CharSequence?) {
        binding.description.text = text
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    fun setDescriptionTextVisibility(visibility: Int) {
        binding.description.visibility = visibility
    }

    fun setTitleText(text: CharSequence?) {
        binding.title.text = text
    }
}
