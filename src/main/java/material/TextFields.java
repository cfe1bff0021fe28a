package material;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import widgets.WidgetCalls;

/**
 * material3's TextField on a TextFieldValue under the made-up name the price field calls it by
 * (WidgetCalls.textField): the parameters it passes, and the default bits of TextField's own
 * parameter list in mask.
 */
public final class TextFields {
    private TextFields() {
    }

    public static void textField(TextFieldValue value, Function1 onValueChange, Modifier modifier, boolean readOnly, TextStyle textStyle,
            Function2 label, Function2 trailingIcon, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions,
            KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines, MutableInteractionSource interactionSource,
            TextFieldColors colors, Composer composer, int changed, int changed1, int mask) {
        WidgetCalls.textField(value, onValueChange, modifier, readOnly, textStyle, label, trailingIcon, visualTransformation,
                keyboardOptions, keyboardActions, singleLine, maxLines, minLines, interactionSource, colors, mask, composer, 0, 0);
    }
}
