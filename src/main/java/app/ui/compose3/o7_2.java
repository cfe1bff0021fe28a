package app.ui.compose3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextDecoration;

/**
 * material3's Text under the made-up name the decompiled files call it by (also l1.o7_2). d takes the
 * arguments left in the compiled call (the font style, weight or family at fontChoice is always null
 * there) and the defaults mask by Text's full parameter list; the changed flags are not handed on, so
 * the text is compared on each recomposition.
 */
public final class o7_2 {
    private o7_2() {
    }

    public static void d(String text, Modifier modifier, long color, long fontSize, Object fontChoice, long letterSpacing,
            TextDecoration textDecoration, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, TextStyle style, Composer composer, int changed, int changed1, int mask) {
        MaterialCalls.text(text, modifier, color, fontSize, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
                softWrap, maxLines, minLines, style, mask, composer, 0, 0);
    }

    /** The same under the name app/attachment/ComposeScreenLambda calls it by (its material3.TextComponents). */
    public static void text(String text, Modifier modifier, long color, long fontSize, Object fontChoice, long letterSpacing,
            TextDecoration textDecoration, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, TextStyle style, Composer composer, int changed, int changed1, int mask) {
        d(text, modifier, color, fontSize, fontChoice, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap,
                maxLines, minLines, style, composer, changed, changed1, mask);
    }

    /**
     * The same under the other R8 name, without the text alignment; its mask counts Text's parameters
     * without autoSize (fontSize at bit 3, style at bit 16), so the bits from 3 on move up by one.
     */
    public static void b(String text, Modifier modifier, long color, long fontSize, Object fontChoice, long letterSpacing,
            TextDecoration textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            TextStyle style, Composer composer, int changed, int changed1, int mask) {
        d(text, modifier, color, fontSize, fontChoice, letterSpacing, textDecoration, null, lineHeight, overflow, softWrap,
                maxLines, minLines, style, composer, changed, changed1, (mask & 7) | ((mask & ~7) << 1) | 8);
    }
}
