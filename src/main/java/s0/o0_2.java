package s0;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import app.ui.compose3.ButtonCalls;

import kotlin.jvm.functions.Function1;

/**
 * foundation text's statics under the obfuscated name the decompiled files call (R8 merged them): d ClickableText, with the
 * defaults mask by its parameter list; k a text field's cursor handle; l the links of a text's link scope.
 */
public final class o0_2 {
    private o0_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void d(AnnotatedString text, Modifier modifier, TextStyle style, boolean softWrap, int overflow, int maxLines,
            Function1 onTextLayout, Function1 onClick, Composer composer, int changed, int mask) {
        ButtonCalls.clickableText(text, modifier, style, softWrap, overflow, maxLines, onTextLayout, onClick, mask, composer, 0);
    }

    public static void k(TextFieldSelectionManager manager, Composer composer, int changed) {
        CoreTextFieldKt.TextFieldCursorHandle(manager, composer, changed);
    }

    public static void l(TextLinkScope scope, Composer composer, int changed) {
        scope.LinksComposables(composer, changed);
    }
}
