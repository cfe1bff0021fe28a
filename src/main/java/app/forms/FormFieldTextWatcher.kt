/*
 * Forwards text edits to one of several targets chosen by kind, and acts only in afterTextChanged.
 * Kinds 1 to 3 push a FieldChangeEvent to the view's fieldChangeObserver, and clear the view's
 * error when the text differs from the stored value. Kind 0 hands the string to a lambda, and any
 * other kind clears one layout error. target must be of the type that the kind's branch casts to,
 * or the cast throws.
 */
package app.forms

import android.text.Editable
import android.text.TextWatcher
import com.oblera.scm.evrezo.ui.form.common.text.view.TextFormView
import com.oblera.scm.evrezo.ui.insertad.contacts.view.InsertAdRegularPhoneView
import form.widget.WebWalkUrlFieldView
import ui.binding.Dac7DeclarationBinding
import app.form2.FieldChangeEvent

class FormFieldTextWatcher(
    private val kind: Int,
    private val target: Any
) : TextWatcher {
    /** Kind 0: the text, as a String, goes to the block after each change. */
    constructor(block: (String) -> Unit) : this(0, block as Any)

    constructor(kind: Int, block: (String) -> Unit) : this(kind, block as Any)

    override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, after: Int) = Unit

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, after: Int) = Unit

    override fun afterTextChanged(text: Editable?) {
        when (kind) {
            0 -> (target as (String) -> Unit).invoke(text?.toString() ?: "")

            1 -> text?.let {
                val value = text.toString()
                val fieldView = target as TextFormView
                // injected flips only once, so startTypingListener fires on the first edit alone;
                // typing "abc" fires it at "a".
                if (fieldView.injected.not()) {
                    fieldView.injected = true
                    fieldView.startTypingListener?.invoke()
                }
                // The comparison runs before updateField, so the error stays when the observer
                // already holds this exact value.
                if (fieldView.fieldChangeObserver.getValue(fieldView.config.key) != value) {
                    fieldView.clearError()
                }
                // Blank text such as "  " is sent as null, so whitespace-only input counts as an
                // empty field.
                fieldView.fieldChangeObserver.updateField(
                    FieldChangeEvent(
                        key = fieldView.config.key,
                        value = if (value.isBlank()) null else value,
                        isDynamic = fieldView.config.isDynamic
                    )
                )
            }

            2 -> text?.let {
                val value = it.toString()
                val fieldView = target as WebWalkUrlFieldView
                if (fieldView.fieldChangeObserver.getValue(fieldView.config.key) != value) {
                    fieldView.clearError()
                }
                fieldView.fieldChangeObserver.updateField(
                    FieldChangeEvent(
                        key = fieldView.config.key,
                        value = if (value.isBlank()) null else value,
                        isDynamic = fieldView.config.isDynamic
                    )
                )
            }

            3 -> text?.let {
                val value = it.toString()
                val fieldView = (target as InsertAdRegularPhoneView)
                // The phone view is keyed by its phoneField rather than a config, and its error is
                // cleared through clearErrorMessage.
                if (fieldView.fieldChangeObserver.getValue(fieldView.phoneField.key) != value) {
                    fieldView.clearErrorMessage()
                }
                fieldView.fieldChangeObserver.updateField(
                    FieldChangeEvent(
                        key = fieldView.phoneField.key,
                        value = if (value.isBlank()) null else value,
                        isDynamic = fieldView.phoneField.isDynamic
                    )
                )
            }

            else -> {
                (target as Dac7DeclarationBinding).heaNumberLayout.error = null
            }
        }
    }
}
