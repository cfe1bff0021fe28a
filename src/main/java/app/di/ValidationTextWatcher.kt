/*
 * Text watcher that reruns a validator on a TextInputLayout after each edit, but only once
 * validation has been switched on.
 */
package app.di

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

class ValidationTextWatcher(
    private val inputLayout: TextInputLayout,
    private val validator: (TextInputLayout) -> Unit
) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // Not used
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // Not used
    }

    override fun afterTextChanged(p0: Editable?) {
        // The first time an error is shown on an untagged layout, the tag marks validation as
        // active from then on.
        if (inputLayout.error != null && inputLayout.tag == null) {
            inputLayout.tag = "validation_active"
        }

        // The tag stays set, so validation keeps running after the error clears. Example: an error
        // appears, the tag is set, the user fixes the text, the error clears and later edits still
        // validate.
        if ((inputLayout.tag == "validation_active" || inputLayout.error != null) && p0?.toString() != null) {
            validator(inputLayout)
        }
    }
}
