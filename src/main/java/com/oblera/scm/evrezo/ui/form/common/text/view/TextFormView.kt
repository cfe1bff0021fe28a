/*
 * A text input form field that gets the form state, focus subject and validator from the Hilt
 * component during init and configures its edit text from a TextInputFieldConfig on attach. Every
 * text change clears the shown error and pushes the whole text as a FieldChangeEvent. Gaining
 * focus on certain keys emits a named "in focus" event, and losing focus shows the validator's
 * error for the key. On attach the text is filled from the stored value, or from the config's
 * initial value when no draft exists. bind separately applies any draft returned by
 * removeDraftValue. Because the watcher is attached before these setText calls, they also push the
 * value back into the form state.
 */
package com.oblera.scm.evrezo.ui.form.common.text.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Scroller
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.TextFormBinding
import com.oblera.iberica.evrezo.R
import app.di.AttrIds
import app.di.ListingTracker
import app.form.config.InputType
import app.form.config.TextInputFieldConfig
import app.form2.AdFormState
import app.form2.FieldChangeEvent
import app.form2.FocusLostObserver as FocusLostSubject
import app.forms.ClickOnlyMovementMethod
import app.ui.util.ViewUtils2
import form.validation.FormValidator
import form.validation.ListingItem
import formfields.FormFieldContainer

class TextFormView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, config: TextInputFieldConfig? = null) :
    FormFieldContainer(context, attrs), ListingItem {

    private val binding : TextFormBinding

    // Set in init outside edit mode; it receives every text change and supplies stored and draft
    // values.
    lateinit var fieldChangeObserver: AdFormState

    lateinit var focusLostObserver: FocusLostSubject

    lateinit var formValidator: FormValidator

    lateinit var config: TextInputFieldConfig

    // afterTextChanged sends the full current text rather than the change, so typing "ab" sends
    // "a" and then "ab". Programmatic setText calls also pass through it.
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            setErrorMessage(null)
            fieldChangeObserver.updateField(
                FieldChangeEvent(
                    key = getKey(),
                    value = s.toString(),
                    isDynamic = this@TextFormView.config.isDynamic
                )
            )
        }
    }

    private val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            // The three zipcode keys all emit the same "address_in_focus" event, and keys not
            // listed emit nothing on focus.
            if (getKey() == resources.getString(R.string.form_zipcode_key) ||
                getKey() == resources.getString(R.string.form_invoice_zipcode_key) ||
                getKey() == resources.getString(R.string.form_pickup_zipcode_key)
            ) {
                focusLostObserver.subject.onNext(
                    FieldChangeEvent(key = "address_in_focus")
                )
            } else if (getKey() == resources.getString(R.string.form_subject_key)) {
                focusLostObserver.subject.onNext(
                    FieldChangeEvent(key = "title_in_focus")
                )
            } else if (getKey() == resources.getString(R.string.form_body_key)) {

                focusLostObserver.subject.onNext(
                    FieldChangeEvent(key = "description_in_focus")
                )
            } else if (getKey() == resources.getString(R.string.form_name_key)) {
                focusLostObserver.subject.onNext(
                    FieldChangeEvent(key = "contact_details_in_focus")
                )
            }
        } else {
            // On blur, a non-blank validator error is shown, and a blank or null error clears the
            // message.
            formValidator.getFieldError(getKey())?.let { error ->
                if (!error.isBlank()) {
                    setErrorMessage(error)
                } else {
                    setErrorMessage(null)
                }
            } ?: setErrorMessage(null)
        }
    }

    var startTypingListener: (() -> Unit)? = null

    fun clearError() = setErrorMessage(null)

    // Only null hides the view; an empty string still leaves it visible.
    private fun setErrorMessage(message: String?) {
        val errorMessage = binding.errorMessage as TextView
        errorMessage.text = message
        ViewUtils2.setVisibleOrGone(errorMessage, message != null)
    }

    // Injection is skipped in edit mode and when injected is already set, leaving the observers
    // and validator uninitialised in those cases.
    init {
        if (!isInEditMode) {
            if (!injected) {
                injected = true
                val fragmentComponent = (generatedComponent() as ListingTracker).repository
                fieldChangeObserver = fragmentComponent.adFormStateProvider.get() as AdFormState
                focusLostObserver = fragmentComponent.focusLostObserverProvider.get() as FocusLostSubject
                formValidator = fragmentComponent.formValidatorProvider.get() as FormValidator
            }
        }
        binding = TextFormBinding.inflate(LayoutInflater.from(context), this)

        if (config != null) {
            this.config = config
        } else {
            // Index 1 is read as the key, 0 as the hint, 2 as the max length (default 1000) and 3
            // as multiline (default false). The config is built only when a key is present, always
            // with isDynamic false.
            context.obtainStyledAttributes(attrs, AttrIds.hintAttrs).apply {
                getString(1)?.let { key ->
                    val hint = getString(0) ?: ""
                    val maxLength = getInt(2, 1000)
                    val multiline = getBoolean(3, false)
                    this@TextFormView.config = TextInputFieldConfig(
                        key = key,
                        isDynamic = false,
                        hint = hint,
                        maxLength = maxLength,
                        multiLine = multiline
                    )
                }
                recycle()
            }
        }
    }

    // When the watcher is attached, clearing the text also sends an empty value for this key.
    override fun release() {
        (binding.editText as TextInputEditText).setText(null)
    }

    // Nothing changes when removeDraftValue returns null.
    override fun bind() {
        fieldChangeObserver.removeDraftValue(config.key)?.let { value ->
            (binding.editText as TextInputEditText).setText(value)
        }
    }

    // The inner return exits createView with this once the error is shown; a key with no error
    // yields null.
    override fun createView(validationErrors: Map<String, String>): View? {
        return validationErrors[config.key]?.let { error ->
            setErrorMessage(error)
            return this
        }
    }

    override fun getKey(): String = config.key

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ViewUtils2.setVisibleOrGone(this, config.isVisible)

        with(binding.inputLayout as TextInputLayout) {
            hint = config.hint
        }
        with(binding.editText as TextInputEditText) {
            // Multiline fields capitalise sentences and show up to 10 lines before scrolling, and
            // they get no length filter.
            if (config.multiLine) {
                inputType = android.text.InputType.TYPE_CLASS_TEXT or
                    android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                    android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                maxLines = 10
                setScroller(Scroller(context))
                isVerticalScrollBarEnabled = true
                movementMethod = ClickOnlyMovementMethod
                // The touch listener stops the parent from intercepting the gesture so the field
                // can scroll itself. Returning false still lets the edit text handle the touch.
                setOnTouchListener(View.OnTouchListener { view, _ ->
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    false
                })
            } else {
                // Input types missing from INPUT_TYPES fall back to plain text.
                inputType = INPUT_TYPES[config.inputType] ?: android.text.InputType.TYPE_CLASS_TEXT
                filters = arrayOf(InputFilter.LengthFilter(config.maxLength))
            }
            // Removing before adding keeps repeated attaches from stacking duplicate watchers.
            removeTextChangedListener(textWatcher)
            addTextChangedListener(textWatcher)
            onFocusChangeListener = focusChangeListener
        }

        // A stored value wins. Otherwise the initial value is used only when no draft exists. For
        // example, no stored value, initial "x" and no draft show "x" and send ("x") through the
        // watcher.
        fieldChangeObserver.getValue(config.key)?.let {
            (binding.editText as TextInputEditText).setText(it)
        } ?: run {
            config.initialValue?.let {
                if(fieldChangeObserver.getDraftValue(config.key) == null) {
                    (binding.editText as TextInputEditText).setText(it)
                }
            }
        }
    }

    // Goes through the watcher too, so the value is also sent to the form state.
    fun setValue(value: String) {
        (binding.editText as TextInputEditText).setText(value)
    }

    override fun setVisibility(visible: Boolean) {
        // Recording the flag in config makes the next attach restore the same visibility.
        config.isVisible = visible
        ViewUtils2.setVisibleOrGone(this, visible)
    }

    companion object {
        /**
         * Only TEXT and NUMBER have entries; anything else takes the fallback at attach.
         */
        val INPUT_TYPES =
            mapOf(
                InputType.TEXT to android.text.InputType.TYPE_CLASS_TEXT,
                InputType.NUMBER to android.text.InputType.TYPE_CLASS_NUMBER
            )
    }
}
