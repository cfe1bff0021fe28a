package effects

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The price field's effect keyed on its value (R8's merged suspend
 * lambda, kind 5): when the value the field is given changes from outside (a reset, a new range),
 * the field's text follows it, with the cursor at its end; the field's own edits, which report the
 * same text back through [onValueChange], leave it as it is.
 */
class ValueSyncTask(
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val fieldState: MutableState<*>,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if ((fieldState.value as TextFieldValue).text != value) {
            @Suppress("UNCHECKED_CAST")
            (fieldState as MutableState<TextFieldValue>).value = TextFieldValue(value, TextRange(value.length))
        }
    }
}
