/*
 * Forwards a composable call to ClickableTextCalls.clickableText, passing the text, style,
 * callbacks and defaults mask through.
 */
package app.clicktext;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function1;

/** Compose foundation's ClickableText under the made-up name the decompiled composables call it by. */
public final class ClickableTexts {
    private ClickableTexts() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void clickableText(AnnotatedString text, Modifier modifier, TextStyle style, boolean softWrap, int overflow,
            int maxLines, Function1 onTextLayout, Function1 onClick, Composer composer, int changed, int mask) {
        // The incoming changed flags are not passed on, and 0 goes in their place. The mask still
        // picks which arguments take defaults.
        ClickableTextCalls.clickableText(text, modifier, style, softWrap, overflow, maxLines, onTextLayout, onClick, mask,
                composer, 0);
    }
}
