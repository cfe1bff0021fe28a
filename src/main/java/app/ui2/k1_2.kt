// Material's outlined text field colours as the decompiled files build them (R8 renamed
// DefaultTextFieldColors): from 21 packed colours in its constructor's order, through
// TextFieldDefaults.outlinedTextFieldColors given every one of them. Java (k1_2Calls) hands the
// caller's composer on.
@file:JvmName("k1_2Calls")

package app.ui2

import e1.color
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The four indicator parameters become the outlined field's border colours (focused, unfocused,
 * error and disabled indicator each to the matching border), and backgroundColor, fifteenth in the
 * list, is passed by name beside the text colours, so the named arguments below need not follow
 * the parameter order, while Java callers pass the 21 values by position. No parameter has a
 * default, so every call gives all of them. The function is composable because
 * outlinedTextFieldColors is, so from Java the Compose compiler's composer and changed arguments
 * follow the colours. Each value goes through e1's color before material receives it.
 */
@Composable
fun outlinedColors(
    textColor: Long, disabledTextColor: Long, cursorColor: Long, errorCursorColor: Long, focusedIndicatorColor: Long,
    unfocusedIndicatorColor: Long, errorIndicatorColor: Long, disabledIndicatorColor: Long, leadingIconColor: Long,
    disabledLeadingIconColor: Long, errorLeadingIconColor: Long, trailingIconColor: Long, disabledTrailingIconColor: Long,
    errorTrailingIconColor: Long, backgroundColor: Long, focusedLabelColor: Long, unfocusedLabelColor: Long,
    disabledLabelColor: Long, errorLabelColor: Long, placeholderColor: Long, disabledPlaceholderColor: Long,
): TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
    textColor = color(textColor), disabledTextColor = color(disabledTextColor), backgroundColor = color(backgroundColor),
    cursorColor = color(cursorColor), errorCursorColor = color(errorCursorColor),
    focusedBorderColor = color(focusedIndicatorColor), unfocusedBorderColor = color(unfocusedIndicatorColor),
    disabledBorderColor = color(disabledIndicatorColor), errorBorderColor = color(errorIndicatorColor),
    leadingIconColor = color(leadingIconColor), disabledLeadingIconColor = color(disabledLeadingIconColor),
    errorLeadingIconColor = color(errorLeadingIconColor), trailingIconColor = color(trailingIconColor),
    disabledTrailingIconColor = color(disabledTrailingIconColor), errorTrailingIconColor = color(errorTrailingIconColor),
    focusedLabelColor = color(focusedLabelColor), unfocusedLabelColor = color(unfocusedLabelColor),
    disabledLabelColor = color(disabledLabelColor), errorLabelColor = color(errorLabelColor),
    placeholderColor = color(placeholderColor), disabledPlaceholderColor = color(disabledPlaceholderColor),
)
