package handlers

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The price field's edit callback (kind 4): the field keeps the
 * edited value and its text goes to [onValueChange].
 */
class ValueChangeHandler(
    private val onValueChange: (String) -> Unit,
    private val fieldState: MutableState<*>,
    private val kind: Int,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        @Suppress("UNCHECKED_CAST")
        (fieldState as MutableState<TextFieldValue>).value = value
        onValueChange(value.text)
    }
}
