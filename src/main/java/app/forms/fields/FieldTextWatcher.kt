/*
 * Serves two kinds of text field through one TextWatcher, chosen by the constructor. With a
 * PriceFormView it reformats the price as the user types. With a TextInputLayout and its EditText
 * it keeps the layout's label, counter, placeholder and minimum height in step with the text. In
 * price mode, beforeTextChanged records the old string and the cursor's distance from the end, and
 * afterTextChanged uses both to reformat the text and restore the cursor. While it writes the new
 * text, it removes itself and the input filters from the price field and then restores both, so
 * its own edit does not set it off again.
 */
package app.forms.fields

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import app.forms.NumberRangeInputFilter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.TextInputLayoutAccess
import form.field.PriceFieldController
import form.field.PriceFieldView

class FieldTextWatcher : TextWatcher {
    /**
     * 0 means price mode and 1 means TextInputLayout mode; every callback branches on this value.
     */
    private val usageCount: Int
    private val containerView: LinearLayout
    private var editText: EditText? = null
    /**
     * Line count from the last edit, used to notice when the text loses lines.
     */
    private var previousLineCount = 0
    /**
     * Measured from the end of the text, not the start, so it stays meaningful when separators are
     * added or removed in front of the cursor.
     */
    private var previousCursorPosition = 0
    private var previousString = ""

    constructor(priceFormView: PriceFormView) {
        this.usageCount = 0
        this.containerView = priceFormView
    }

    constructor(textInputLayout: TextInputLayout, editText: EditText) {
        this.usageCount = 1
        this.containerView = textInputLayout
        this.editText = editText
        this.previousLineCount = editText.lineCount
    }

    override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
        if (usageCount != 0) return

        if (s != null) {
            val priceFormView = (containerView as PriceFormView)
            // For example, "12 345" with the cursor after "3" gives 6 - 4 = 2.
            this.previousCursorPosition =
                s.toString().length - (priceFormView.binding.price as TextInputEditText).selectionStart
            previousString = s.toString()
        }
    }

    override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
        if (usageCount != 0) return
    }

    override fun afterTextChanged(editable: Editable?) {
        when (usageCount) {
            0 -> {
                if (editable == null) return

                val presenter = (containerView as PriceFormView).presenter
                val newValue = editable.toString()
                var originalValue = this.previousString
                val cursorFromEnd = this.previousCursorPosition
                // Spaces are stripped so that only digits are compared. With more than 10 digits
                // the text is left as typed and nothing is reformatted or re-registered.
                val newDigits = newValue.replace(" ", "")
                val originalDigits = originalValue.replace(" ", "")
                if (newDigits.length <= 10) {
                    // The watcher is detached while the formatted value is written back
                    (presenter.a as PriceFieldView?)?.let {
                        ((it as PriceFormView).binding.price as TextInputEditText).filters = arrayOf<InputFilter>()
                    }
                    (presenter.a as PriceFieldView?)?.let {
                        val priceFormView = it as PriceFormView
                        (priceFormView.binding.price as TextInputEditText)
                            .removeTextChangedListener(priceFormView.textWatcher)
                    }
                    // The text is reformatted when the digits changed, or when both the old and
                    // new digits are empty.
                    if (originalDigits.isEmpty() && newDigits.isEmpty() || originalDigits != newDigits) {
                        val formatted = with(PriceFieldController) { newDigits.formatPrice() }
                        presenter.onValueChanged(formatted, newDigits)
                        // The cursor keeps its distance from the end: with cursorFromEnd 0 it goes
                        // to the end of the formatted text. If the digits are empty, or the text
                        // is shorter than that distance, it goes to 0.
                        if (newDigits.isNotEmpty() && formatted.length - cursorFromEnd >= 0) {
                            (presenter.a as PriceFieldView?)?.let {
                                (it as PriceFormView).setCursorPosition(formatted.length - cursorFromEnd)
                            }
                        } else {
                            (presenter.a as PriceFieldView?)?.let {
                                (it as PriceFormView).setCursorPosition(0)
                            }
                        }
                    } else {
                        // Digits unchanged, so the character in front of the deleted separator is removed instead
                        val start = originalValue.length - cursorFromEnd - 2
                        // For example, "12 345" with its space deleted by backspace has
                        // cursorFromEnd 3, so start is 1 and end is 2. The "2" is removed and the
                        // digits become "1345". No character is removed when the cursor was too
                        // close to the start for start to be 0 or more.
                        val end = originalValue.length - cursorFromEnd - 1
                        if (cursorFromEnd >= 0 && start <= end && start >= 0) {
                            originalValue = originalValue.removeRange(start, end).replace(" ", "")
                        }
                        val formatted = with(PriceFieldController) { originalValue.formatPrice() }
                        presenter.onValueChanged(formatted, originalValue)
                        // The cursor is placed one position nearer the start than its old distance
                        // from the end gives, to allow for the removed digit.
                        if (formatted.length - cursorFromEnd > 0) {
                            (presenter.a as PriceFieldView?)?.let {
                                (it as PriceFormView).setCursorPosition(formatted.length - cursorFromEnd - 1)
                            }
                        } else {
                            (presenter.a as PriceFieldView?)?.let {
                                (it as PriceFormView).setCursorPosition(0)
                            }
                        }
                    }
                    (presenter.a as PriceFieldView?)?.let {
                        ((it as PriceFormView).binding.price as TextInputEditText).filters =
                            arrayOf(NumberRangeInputFilter()) as Array<InputFilter>
                    }
                    (presenter.a as PriceFieldView?)?.let {
                        // The filter and the watcher are restored in the same order they were
                        // removed. This is the same pair that PriceFormView installs in
                        // onAttachedToWindow.
                        val priceFormView = it as PriceFormView
                        (priceFormView.binding.price as TextInputEditText)
                            .addTextChangedListener(priceFormView.textWatcher)
                    }
                }
            }

            else -> {
                // In TextInputLayout mode the label state is refreshed first, then the counter and
                // the placeholder, each only when it is enabled.
                val text = editText
                val textInputLayout = (containerView as TextInputLayout)

                // The second argument is false while the layout reports that it is restoring saved
                // state.
                TextInputLayoutAccess.updateLabelState(textInputLayout, !TextInputLayoutAccess.isRestoringSavedState(textInputLayout))
                if (TextInputLayoutAccess.isCounterEnabled(textInputLayout)) {
                    TextInputLayoutAccess.updateCounter(textInputLayout, editable)
                }

                if (TextInputLayoutAccess.isPlaceholderEnabled(textInputLayout)) {
                    TextInputLayoutAccess.updatePlaceholderText(textInputLayout, editable)
                }

                // editText is set in this mode, because the two-argument constructor is the only
                // one that sets usageCount to 1.
                val lineCount = text!!.lineCount
                val previousCount = this.previousLineCount
                if (lineCount != previousCount) {
                    // The minimum height is reset only when the line count drops and the height
                    // differs from the layout's original value. A rise in line count only records
                    // the new count.
                    if (lineCount < previousCount && text.minimumHeight != TextInputLayoutAccess.originalEditTextMinimumHeight(textInputLayout)) {
                        text.setMinimumHeight(TextInputLayoutAccess.originalEditTextMinimumHeight(textInputLayout))
                    }
                    this.previousLineCount = lineCount
                }
            }
        }
    }

    private fun onAfterSequence(p0: Int, p1: Int, p2: Int, p3: CharSequence?) {
    }

    private fun onBeforeSequence(p0: Int, p1: Int, p2: Int, p3: CharSequence?) {
    }

    private fun onChangeSequence(p0: Int, p1: Int, p2: Int, p3: CharSequence?) {
    }
}
