package app.ui.compose3;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * material3's OutlinedTextField under the obfuscated name the decompiled offer card calls: a, with
 * the arguments left in the compiled call (the line counts and interaction source it passes are its
 * defaults for a single line).
 */
public final class j4_2 {
    private j4_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void a(String value, Function1 onValueChange, Modifier modifier, boolean readOnly, TextStyle textStyle, Function2 label,
            Function2 placeholder, Function2 supportingText, boolean isError, VisualTransformation visualTransformation,
            KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines,
            Object interactionSource, TextFieldColors colors, Composer composer, int changed) {
        TextFieldCalls.outlinedTextField(value, onValueChange, modifier, readOnly, textStyle, label, placeholder, supportingText, isError,
                visualTransformation, keyboardOptions, keyboardActions, singleLine, colors, composer, 0, 0);
    }
}
