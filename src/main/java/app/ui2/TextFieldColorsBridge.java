/*
 * Hands the twenty-one packed colours of an outlined text field, in the same order, to
 * k1_2Calls.outlinedColors along with the caller's composer, and returns the TextFieldColors that
 * call gives back.
 */
package app.ui2;

import androidx.compose.material.TextFieldColors;
import androidx.compose.runtime.Composer;

/** k1_2(...) of the decompiled Kotlin (outlinedTextFieldColors' result) with the caller's composer: Kotlin cannot call a composable outside one. */
public final class TextFieldColorsBridge {
    /**
     * No instances: the class only holds the static call.
     */
    private TextFieldColorsBridge() {
    }

    /**
     * There is no changed or default mask here, so every colour must be given by the caller.
     */
    public static TextFieldColors k1_2(long textColor, long disabledTextColor, long cursorColor, long errorCursorColor,
            long focusedIndicatorColor, long unfocusedIndicatorColor, long errorIndicatorColor, long disabledIndicatorColor,
            long leadingIconColor, long disabledLeadingIconColor, long errorLeadingIconColor, long trailingIconColor,
            long disabledTrailingIconColor, long errorTrailingIconColor, long backgroundColor, long focusedLabelColor,
            long unfocusedLabelColor, long disabledLabelColor, long errorLabelColor, long placeholderColor,
            long disabledPlaceholderColor, Composer composer) {
        // The three trailing int arguments are always 0, whatever the caller's composer holds.
        return k1_2Calls.outlinedColors(textColor, disabledTextColor, cursorColor, errorCursorColor, focusedIndicatorColor,
                unfocusedIndicatorColor, errorIndicatorColor, disabledIndicatorColor, leadingIconColor,
                disabledLeadingIconColor, errorLeadingIconColor, trailingIconColor, disabledTrailingIconColor,
                errorTrailingIconColor, backgroundColor, focusedLabelColor, unfocusedLabelColor, disabledLabelColor,
                errorLabelColor, placeholderColor, disabledPlaceholderColor, composer, 0, 0, 0);
    }
}
