/*
 * Builds a form row with a title, a tappable selection text, a separator and a validation error
 * view, and wires them into a FieldSelectorBinding while the view is constructed. The init block
 * looks up each child by ID and fails at once if one is absent, then applies optional XML
 * attributes for the title, the selection text and its text size. Callers read or write the
 * selection through selectionText and attach a click handler to the selection view. Validation
 * goes through the ValidatableField methods, and validity is derived from whether the error view
 * holds a message.
 */
package com.oblera.scm.evrezo.features.insertad.ui.fieldgenerator.selector

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.common.wrappers.a
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.StyleableAttributes
import com.oblera.scm.evrezo.databinding.FieldSelectorBinding
import com.oblera.scm.evrezo.features.insertad.validator.FieldValidationErrorView
import com.oblera.scm.evrezo.features.insertad.validator.ValidatableField
import com.oblera.scm.evrezo.ui.view.TextViewFloat

class SelectorFieldView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), ValidatableField {

    val binding: FieldSelectorBinding

    var selectionText: CharSequence?
        get() {
            return binding.selectionText.text
        }
        set(value) {
            binding.selectionText.text = value
        }

    init {
        // Inflating with attachToRoot false and then calling addView nests the layout's root under
        // this view, so the binding's root is a child and not this ConstraintLayout itself.
        val root: View = LayoutInflater.from(getContext()).inflate(R.layout.view_field_selector, this, /* attachToRoot */ false)
        addView(root)

        // Views; the arrow is only required to be present
        findRequiredView(root, com.oblera.iberica.evrezo.R.id.arrowRight)
        val viewSelection: View =
            findRequiredView(root, com.oblera.iberica.evrezo.R.id.field_selector_selection)
        val viewSeparator: View =
            findRequiredView(root, com.oblera.iberica.evrezo.R.id.field_selector_separator)
        val viewTitle: View =
            findRequiredView(root, com.oblera.iberica.evrezo.R.id.field_selector_title)
        val viewValidationError: View =
            findRequiredView(root, com.oblera.iberica.evrezo.R.id.field_validation_error_view)

        // The arguments are positional, so their order follows the FieldSelectorBinding
        // constructor, and each cast throws ClassCastException if the layout uses another view
        // type for that ID.
        binding = FieldSelectorBinding(
            root as ConstraintLayout,
            viewSelection as MaterialTextView,
            viewSeparator,
            viewTitle as TextViewFloat,
            viewValidationError as FieldValidationErrorView
        )

        // Values from XML
        val attributes: TypedArray? = attrs?.let {
            // When the view is built in code with no AttributeSet, attributes stays null and the
            // whole XML step is skipped.
            context.obtainStyledAttributes(
                it, StyleableAttributes.selectorFieldAttrs,
                /* defStyleAttr */ 0, /* defStyleRes */ 0
            )
        }
        attributes?.let {
            // title text
            it.getString(2)?.let(::setTitleText)
            // selection text
            it.getString(0)?.let { text -> selectionText = text }
            // selection text size
            val selectionTextSize: Int =
                it.getDimensionPixelSize(1, 0)
            // A size of 0 means the attribute was absent or zero, so the layout's own size is
            // kept; a value of 16 px is applied as 16f in COMPLEX_UNIT_PX with no further scaling.
            if (selectionTextSize > 0) setSelectionTextSize(selectionTextSize.toFloat())
            // recycle releases the TypedArray, so no read of it may follow this call.
            it.recycle()
        }
    }

    /**
     * Throws NullPointerException with the resource name when the lookup yields null, so a broken
     * layout fails during construction instead of at a later access.
     */
    private fun findRequiredView(root: View, id: Int): View =
        a.r(root, id) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    private fun setSelectionTextSize(textSize: Float) = binding.selectionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

    private fun setTitleText(title: CharSequence?) {
        binding.title.text = title
    }

    fun setSelectionOnClickListener(onClickListener: OnClickListener?) = binding.selection.setOnClickListener(onClickListener)

    fun setTitleVisibility(visibility: Int) {
        binding.title.visibility = visibility
    }

    /**
     * Validity is not stored in this view; each call reads it back from the error view.
     */
    override fun isValid(): Boolean = !binding.validationError.hasErrorMessage()

    override fun setValidationError(errorMessage: String?) {
        binding.validationError.setValidationError(errorMessage)
        // isValid() is false exactly when the error view holds a message. The view is therefore
        // VISIBLE with a message and GONE without one.
        binding.validationError.visibility = if (isValid()) GONE else VISIBLE
    }
}
