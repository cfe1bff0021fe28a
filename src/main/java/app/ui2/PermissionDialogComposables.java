package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import java.util.Map;
import kotlin.jvm.functions.Function1;

/**
 * Material's Text under the made-up name the decompiled composables call it by (app.util.AppUtils'
 * bold text): the compiled call as they leave it, without its defaults mask, so the text, modifier,
 * colour and style are handed on and every other parameter takes Text's default.
 */
public final class PermissionDialogComposables {
    private PermissionDialogComposables() {
    }

    public static void text(AnnotatedString text, Modifier modifier, long color, long fontSize, long letterSpacing,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Map inlineContent,
            Function1 onTextLayout, TextStyle style, Composer composer, int changed) {
        AnnotatedTextCalls.annotatedText(text, modifier, color, style, composer, 0);
    }
}
