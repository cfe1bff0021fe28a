/*
 * Combines a TextInputLayout with a description text, an optional suffix icon, suffix text and a
 * validation error view into one form field, built from a layout during construction. The init
 * block resolves each child by ID and throws if one is missing. It then packs the children into a
 * FieldTextBinding and applies optional XML attributes for input type, hint, max lines, max
 * length, digits, IME options and suffix text. The setEditText methods forward to the EditText
 * owned by the input layout and do nothing when that layout has none. Validation state lives in
 * the error view: setValidationError stores the message and toggles visibility, and isValid reads
 * it back.
 */
package com.oblera.scm.evrezo.features.insertad.ui.fieldgenerator.text

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Scroller
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.common.wrappers.a
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.StyleableAttributes
import com.oblera.scm.evrezo.databinding.FieldTextBinding
import com.oblera.scm.evrezo.features.insertad.validator.FieldValidationErrorView
import com.oblera.scm.evrezo.features.insertad.validator.ValidatableField

@Suppress("TooManyFunctions")
class TextFieldView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0), ValidatableField {

    val binding: FieldTextBinding

    /**
     * This is null when the input layout has no EditText; otherwise it is a String copy of the
     * current content taken at the moment of the call.
     */
    val editTextText: String?
        get() {
            return editText?.text?.toString()
        }

    /**
     * Strips leading and trailing whitespace, so "  12 " becomes "12", and a null value passes
     * through as null.
     */
    val trimmedEditTextText: String?
        get() {
            return editTextText?.trim()
        }

    /**
     * This is null until the EditText has been laid out, because a TextView has no Layout before
     * its first measure pass.
     */
    val editTextLineCount: Int?
        get() {
            return editText?.layout?.lineCount
        }

    val editText: EditText?
        get() {
            return binding.inputLayout.editText
        }

    init {
        // The layout root is added as a child of this LinearLayout, so this view's own orientation
        // settings affect only that single child.
        val root: View = LayoutInflater.from(getContext()).inflate(R.layout.view_field_text, this, /* attachToRoot */ false)
        addView(root)

        // Views; the suffix barrier is only required to be present
        val viewDescription: View =
            findRequiredView(root, com.oblera.iberica.evrezo.R.id.field_text_description_text)
        val viewInputLayout: View =
            findRequiredView(root, com.oblera.iberica.evrezo.R.id.field_text_input_layout)
        val viewSuffixIcon: View =
            findRequiredView(root, com.oblera.iberica.evrezo.R.id.field_text_suffix_icon)
        val viewSuffixText: View =
            findRequiredView(root, com.oblera.iberica.evrezo.R.id.field_text_suffix_text)
        val viewValidationError: View =
            findRequiredView(root, com.oblera.iberica.evrezo.R.id.field_validation_error_view)
        findRequiredView(root, com.oblera.iberica.evrezo.R.id.suffixBarrier)

        // The arguments are positional and follow the FieldTextBinding constructor, and a cast
        // throws ClassCastException if the layout uses another view type for that ID.
        binding = FieldTextBinding(
            root as ConstraintLayout,
            viewDescription as MaterialTextView,
            viewInputLayout as TextInputLayout,
            viewSuffixIcon as ImageView,
            viewSuffixText as MaterialTextView,
            viewValidationError as FieldValidationErrorView
        )

        // Values from XML
        val attributes: TypedArray? = attrs?.let {
            context.obtainStyledAttributes(
                it, StyleableAttributes.textFieldAttrs,
                /* defStyleAttr */ 0, /* defStyleRes */ 0
            )
        }
        attributes?.let {
            // The defaults act as sentinels: 0 for input type and -1 for max lines, max length and
            // IME options mean the attribute is absent, so the EditText keeps its layout values.
            // An explicit maxLength of 0 still installs LengthFilter(0).
            it.getInt(4, 0).takeIf { inputType -> inputType != 0 }?.let(::setEditTextInputType)
            it.getString(0)?.let(::setInputLayoutHint)
            it.getInt(1, -1).takeIf { maxLines -> maxLines > -1 }?.let(::setEditTextMaxLines)
            it.getInt(2, -1).takeIf { maxLength -> maxLength > -1 }?.let(::setEditTextMaxLength)
            // This runs after the input type step because setInputType installs its own key
            // listener, and applying digits later keeps the DigitsKeyListener in place.
            it.getString(3)?.let(::setEditTextDigits)
            it.getInt(5, -1).takeIf { imeOptions -> imeOptions > -1 }?.let(::setEditTextImeOptions)
            it.getString(6)?.let(::setSuffixText)
            // recycle releases the TypedArray, so every attribute read must come before it.
            it.recycle()
        }
    }

    /**
     * Throws NullPointerException with the resource name when the lookup yields null, so a missing
     * child fails during construction.
     */
    private fun findRequiredView(root: View, id: Int): View =
        a.r(root, id) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    fun addEditTextWatcher(watcher: TextWatcher?) {
        editText?.addTextChangedListener(watcher)
    }

    /**
     * Blank counts as empty, so null, "" and "   " all return false.
     */
    fun hasEditTextText(): Boolean {
        return !editTextText.isNullOrBlank()
    }

    fun setDescriptionTextVisibility(visibility: Int) {
        binding.description.visibility = visibility
    }

    fun setEditTextDigits(digits: String) {
        editText?.keyListener = DigitsKeyListener.getInstance(digits)
    }

    fun setEditTextEnabled(enabled: Boolean) {
        editText?.isEnabled = enabled
    }

    fun setEditTextFilters(filters: Array<InputFilter>) {
        editText?.filters = filters
    }

    fun setEditTextImeOptions(imeOptions: Int) {
        editText?.imeOptions = imeOptions
    }

    fun setEditTextInputType(inputType: Int) {
        editText?.inputType = inputType
    }

    /**
     * Replaces every existing filter with a single LengthFilter, so filters set earlier through
     * setEditTextFilters are dropped, and a later setEditTextFilters call drops the length limit.
     */
    fun setEditTextMaxLength(maxLength: Int) = setEditTextFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength)))

    fun setEditTextMaxLines(maxLines: Int) {
        editText?.maxLines = maxLines
    }

    fun setEditTextMovementMethod(movementMethod: MovementMethod) {
        editText?.movementMethod = movementMethod
    }

    fun setEditTextOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener) {
        editText?.onFocusChangeListener = onFocusChangeListener
    }

    fun setEditTextOnTouchListener(onTouchListener: OnTouchListener) {
        editText?.setOnTouchListener(onTouchListener)
    }

    /**
     * Each call installs a new Scroller built from the given context instead of reusing the
     * previous one.
     */
    fun setEditTextScroller(context: Context) {
        editText?.setScroller(Scroller(context))
    }

    fun setEditTextSelected(selected: Boolean) {
        editText?.isSelected = selected
    }

    fun setEditTextText(text: CharSequence?) {
        editText?.setText(text)
    }

    fun setEditTextVerticalScrollBarEnabled(enabled: Boolean) {
        editText?.isVerticalScrollBarEnabled = enabled
    }

    fun setInputLayoutHint(hint: CharSequence?) {
        binding.inputLayout.hint = hint
    }

    /**
     * A null drawable hides the icon but leaves the previous drawable set on the ImageView.
     */
    fun setSuffixIcon(suffixIcon: Drawable?) {
        suffixIcon?.let {
            binding.suffixIcon.setImageDrawable(it)
            binding.suffixIcon.visibility = VISIBLE
        } ?: run {
            binding.suffixIcon.visibility = GONE
        }
    }

    fun setSuffixIconClickListener(onClickListener: OnClickListener) {
        binding.suffixIcon.setOnClickListener(onClickListener)
    }

    fun setSuffixText(suffixText: CharSequence?) {
        binding.suffixText.text = suffixText
        // Blank text such as " " is still stored in the view, but the view is hidden.
        binding.suffixText.visibility = if (suffixText.isNullOrBlank()) GONE else VISIBLE
    }

    /**
     * Validity is not kept here; each call reads it back from the error view.
     */
    override fun isValid(): Boolean {
        return !binding.validationError.hasErrorMessage()
    }

    override fun setValidationError(errorMessage: String?) {
        binding.validationError.setValidationError(errorMessage)
        // Visible only when isValid() is false, meaning the error view holds a message.
        binding.validationError.visibility = if (!isValid()) VISIBLE else GONE
    }
}
