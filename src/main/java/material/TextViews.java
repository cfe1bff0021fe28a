package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontStyle;
import kotlin.jvm.functions.Function1;

/**
 * Material's Text under the made-up name the decompiled files call it by: the arguments left in the
 * compiled call and the defaults mask by Text's full parameter list; the changed flags are not
 * handed on, so the text is compared on each recomposition.
 */
public final class TextViews {
    private TextViews() {
    }

    public static void text(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, long letterSpacing,
            Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout,
            TextStyle style, Composer composer, int changed, int changed1, int mask) {
        LegacyMaterialCalls.text(text, modifier, color, fontSize, fontStyle, letterSpacing, textAlign, lineHeight, overflow,
                softWrap, maxLines, minLines, onTextLayout, style, mask, composer, 0, 0);
    }
}
