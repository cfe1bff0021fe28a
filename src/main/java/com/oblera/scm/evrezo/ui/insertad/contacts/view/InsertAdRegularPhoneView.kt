/*
 * Shows one phone number input in the insert-ad form and keeps it in step with the shared form
 * state. On attach it sets up the input from phoneField, installs the text watcher and focus
 * listener, and then attaches the presenter, which can push a number through setValue or change
 * visibility. Edits go out through the watcher to fieldChangeObserver, and bind reads the stored
 * number back in. Errors come from two places: createView shows the error from a validation map,
 * and losing focus asks formValidator for the field's error.
 */
package com.oblera.scm.evrezo.ui.insertad.contacts.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.RegularPhoneBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.util.setVisible
import app.form.config.TextInputFieldConfig as FormField
import app.form2.FieldChangeEvent
import app.form2.AdFormState as FieldChangeObserver
import app.form2.FocusLostObserver
import form.validation.FormValidator
import form.validation.ItemRenderer
import javax.inject.Inject
import app.contacts.ui.RegularPhoneBase as RegularPhonePresenter
import regularphone.RegularPhoneView

@AndroidEntryPoint
class InsertAdRegularPhoneView :
    LinearLayout,
    RegularPhoneView,
    ItemRenderer {

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        // Inflating with this as parent adds the layout as this view's children. binding has to be
        // set here because every later method reads it, and a lateinit read before assignment
        // throws.
        binding = RegularPhoneBinding.inflate(LayoutInflater.from(context), this)
    }

    @Inject
    lateinit var fieldChangeObserver: FieldChangeObserver

    @Inject
    lateinit var focusLostObserver: FocusLostObserver

    @Inject
    lateinit var formValidator: FormValidator

    @Inject
    lateinit var presenter: RegularPhonePresenter

    private lateinit var binding: RegularPhoneBinding

    /**
     * Built at construction from string resources. Its key names the number in the form state, in
     * formValidator and in the error map given to createView.
     */
    val phoneField = FormField(
        key = resources.getString(R.string.form_phone_key),
        hint = resources.getString(R.string.phone_displayed)
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setVisible(phoneField.isVisible)
        binding.textInputLayout.hint = phoneField.hint
        binding.textInputEditText.run {
            inputType = InputType.TYPE_CLASS_PHONE
            filters = arrayOf(InputFilter.LengthFilter(phoneField.maxLength))
            // The lazy watcher is the same object on every attach, so removing it first keeps a
            // single copy after repeated attach and detach cycles. Without this, each edit would
            // be reported once per attach.
            removeTextChangedListener(textWatcher)
            addTextChangedListener(textWatcher)
            onFocusChangeListener = focusListener
        }
        // The presenter is attached last. Any number it pushes through setValue then reaches the
        // watcher that is already installed.
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        // The presenter is detached before the view runs its own detach steps.
        presenter.detach()
        super.onDetachedFromWindow()
    }

    // Any edit of the phone number hides the previous validation error and puts the number in
    // the form state (a blank one removes it)
    private val textWatcher by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                clearErrorMessage()
                fieldChangeObserver.updateField(
                    FieldChangeEvent(phoneField.key, s?.toString()?.takeIf { it.isNotBlank() }, phoneField.isDynamic)
                )
            }
        }
    }

    private val focusListener by lazy {
        View.OnFocusChangeListener { _, hasFocus -> onFocusChanged(hasFocus) }
    }

    override fun bind() {
        // Only a stored non-null value is written. setText fires the watcher, which sends the same
        // value back and hides any error that is showing.
        fieldChangeObserver
            .getValue(phoneField.key)
            ?.let { binding.textInputEditText.setText(it) }
    }

    override fun createView(validationErrors: Map<String, String?>): View? {
        // Returns this view only when the map holds a non-null error for the phone key, and null
        // otherwise. If the key is absent, a message already on screen is left unchanged.
        validationErrors[phoneField.key]?.let { setErrorMessage(it) }
        return validationErrors[phoneField.key]?.let { _ -> this@InsertAdRegularPhoneView }
    }

    override fun setValue(phone: String) {
        binding.textInputEditText.setText(phone)
    }

    override fun setViewVisibility(isVisible: Boolean) {
        setVisible(isVisible)
    }

    private fun setErrorMessage(message: String?) {
        binding.errorMessage.run {
            text = message
            setVisible(message != null)
        }
    }

    companion object {

        /**
         * Gaining focus publishes a focus event that carries no field value. Losing focus shows
         * the validator's error for the phone key, or hides the message when that error is null or
         * blank.
         */
        private fun InsertAdRegularPhoneView.onFocusChanged(hasFocus: Boolean) {
            if (hasFocus) {
                focusLostObserver.onNext(
                    FieldChangeEvent(
                        "contact_details_in_focus"
                    )
                )
            } else {
                formValidator
                    .getFieldError(phoneField.key)
                    ?.takeIf { !it.isBlank() }
                    ?.also {
                        setErrorMessage(it)
                    } ?: setErrorMessage(null)
            }
        }
    }

    /**
     * Public so that other code can hide the message; the text watcher calls it on every edit.
     */
    fun clearErrorMessage() {
        setErrorMessage(null)
    }
}
