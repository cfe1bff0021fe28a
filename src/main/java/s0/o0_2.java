package s0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import app.ui.compose3.ButtonCalls;

import kotlin.jvm.functions.Function1;

/** foundation's ClickableText under the obfuscated name the decompiled offer card calls: d, with the defaults mask by its parameter list. */
public final class o0_2 {
    private o0_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void d(AnnotatedString text, Modifier modifier, TextStyle style, boolean softWrap, int overflow, int maxLines,
            Function1 onTextLayout, Function1 onClick, Composer composer, int changed, int mask) {
        ButtonCalls.clickableText(text, modifier, style, softWrap, overflow, maxLines, onTextLayout, onClick, mask, composer, 0);
    }
}
