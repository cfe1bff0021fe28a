package e1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;

/**
 * material's Text under the made-up name the decompiled files call it by. b takes the arguments left
 * in the compiled call (fontChoice is the font weight where one is given; onTextLayout is always null
 * there) and the defaults mask by Text's full parameter list.
 */
public final class p6_2 {
    private p6_2() {
    }

    public static void b(String text, Modifier modifier, long color, long fontSize, Object fontChoice, long letterSpacing,
            TextDecoration textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            Object onTextLayout, TextStyle style, Composer composer, int changed, int changed1, int mask) {
        MaterialCalls.text(text, modifier, color, fontSize,
                fontChoice instanceof FontWeight ? (FontWeight) fontChoice : null, letterSpacing, textDecoration, lineHeight, overflow, softWrap,
                maxLines, minLines, style, mask, composer, 0, 0);
    }
}
