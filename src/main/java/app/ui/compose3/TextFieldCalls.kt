// material3's OutlinedTextField and its colours for the Java statics the decompiled offer card calls
// (j4_2, c7_2): colours as the packed Longs those calls pass.
@file:JvmName("TextFieldCalls")

package app.ui.compose3

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * OutlinedTextFieldDefaults.colors from the colours in its parameter order (index 10 is the
 * selection colours); a colour whose bit is set in mask keeps its default.
 */
@Composable
fun outlinedTextFieldColors(colors: LongArray, selectionColors: TextSelectionColors?, mask: Int): TextFieldColors {
    // A bit set in mask gives Color.Unspecified instead of the passed colour. For example, mask
    // 0b101 turns indices 0 and 2 into Unspecified, while index 1 becomes
    // Color(colors[1].toULong()). That call reads the Long's bits as a packed colour unchanged.
    fun c(i: Int) = if (mask and (1 shl i) == 0) Color(colors[i].toULong()) else Color.Unspecified
    // Only indices 0 to 9 and 11 to 26 are read. Index 10 of the array is skipped in favour of
    // selectionColors, and a null there falls back to the composition's LocalTextSelectionColors.
    // Any entries past 26 are ignored.
    return OutlinedTextFieldDefaults.colors(
        focusedTextColor = c(0), unfocusedTextColor = c(1), disabledTextColor = c(2), errorTextColor = c(3),
        focusedContainerColor = c(4), unfocusedContainerColor = c(5), disabledContainerColor = c(6), errorContainerColor = c(7),
        cursorColor = c(8), errorCursorColor = c(9), selectionColors = selectionColors ?: LocalTextSelectionColors.current,
        focusedBorderColor = c(11), unfocusedBorderColor = c(12), disabledBorderColor = c(13), errorBorderColor = c(14),
        focusedLeadingIconColor = c(15), unfocusedLeadingIconColor = c(16), disabledLeadingIconColor = c(17),
        errorLeadingIconColor = c(18), focusedTrailingIconColor = c(19), unfocusedTrailingIconColor = c(20),
        disabledTrailingIconColor = c(21), errorTrailingIconColor = c(22), focusedLabelColor = c(23), unfocusedLabelColor = c(24),
        disabledLabelColor = c(25), errorLabelColor = c(26),
    )
}

/**
 * Lets Java callers pass null for each optional argument. Every null is swapped for a concrete
 * value: the empty Modifier, the ambient text style, no visual transformation, default keyboard
 * options and actions, or the default outlined colours. A null label, placeholder or supporting
 * text leaves that slot empty. Line counts and icons are not passed, so OutlinedTextField's own
 * defaults apply, and its line-count defaults depend on singleLine.
 */
@Composable
fun outlinedTextField(
    value: String, onValueChange: (String) -> Unit, modifier: Modifier?, readOnly: Boolean, textStyle: TextStyle?,
    label: (@Composable () -> Unit)?, placeholder: (@Composable () -> Unit)?, supportingText: (@Composable () -> Unit)?,
    isError: Boolean, visualTransformation: VisualTransformation?, keyboardOptions: KeyboardOptions?,
    keyboardActions: KeyboardActions?, singleLine: Boolean, colors: TextFieldColors?,
) {
    // The value, onValueChange and modifier are passed by position, in OutlinedTextField's leading
    // parameter order. Everything after them is named, so reordering the later arguments cannot
    // shift them into the wrong parameters.
    OutlinedTextField(
        value, onValueChange, modifier ?: Modifier,
        readOnly = readOnly,
        textStyle = textStyle ?: LocalTextStyle.current,
        label = label,
        placeholder = placeholder,
        supportingText = supportingText,
        isError = isError,
        visualTransformation = visualTransformation ?: VisualTransformation.None,
        keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
        keyboardActions = keyboardActions ?: KeyboardActions.Default,
        singleLine = singleLine,
        colors = colors ?: OutlinedTextFieldDefaults.colors(),
    )
}
