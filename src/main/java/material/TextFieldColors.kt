package material

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.TextFieldColors as Material3TextFieldColors

/**
 * material3's TextFieldColors.copy under the made-up name the price field calls it by: the colours
 * in copy's order (text, containers, cursor, then the selection colours, the indicators and the
 * icons), packed; a 0 keeps the base's colour, as the mask's defaulted places pass it.
 */
object TextFieldColors {
    @JvmStatic
    fun copyWith(
        base: Material3TextFieldColors,
        focusedText: Long, unfocusedText: Long, disabledText: Long, errorText: Long,
        focusedContainer: Long, unfocusedContainer: Long, disabledContainer: Long, errorContainer: Long,
        cursor: Long, selectionColors: TextSelectionColors?,
        focusedIndicator: Long, unfocusedIndicator: Long, disabledIndicator: Long, errorIndicator: Long,
        focusedLeadingIcon: Long, unfocusedLeadingIcon: Long, disabledLeadingIcon: Long, errorLeadingIcon: Long,
        focusedTrailingIcon: Long, mask: Int,
    ): Material3TextFieldColors {
        fun c(value: Long) = if (value == 0L) Color.Unspecified else Color(value.toULong())
        return base.copy(
            focusedTextColor = c(focusedText), unfocusedTextColor = c(unfocusedText),
            disabledTextColor = c(disabledText), errorTextColor = c(errorText),
            focusedContainerColor = c(focusedContainer), unfocusedContainerColor = c(unfocusedContainer),
            disabledContainerColor = c(disabledContainer), errorContainerColor = c(errorContainer),
            cursorColor = c(cursor), textSelectionColors = selectionColors,
            focusedIndicatorColor = c(focusedIndicator), unfocusedIndicatorColor = c(unfocusedIndicator),
            disabledIndicatorColor = c(disabledIndicator), errorIndicatorColor = c(errorIndicator),
            focusedLeadingIconColor = c(focusedLeadingIcon), unfocusedLeadingIconColor = c(unfocusedLeadingIcon),
            disabledLeadingIconColor = c(disabledLeadingIcon), errorLeadingIconColor = c(errorLeadingIcon),
            focusedTrailingIconColor = c(focusedTrailingIcon),
        )
    }
}
