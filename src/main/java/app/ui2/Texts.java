/*
 * Forwards a text call to e1.p6_2.b with all eighteen arguments unchanged and in order, the
 * caller's composer and masks included.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextDecoration;

/** material's (M2) Text under the made-up name the decompiled composables call it by: as e1.p6_2.b. */
public final class Texts {
    /**
     * No instances: only the static text is used.
     */
    private Texts() {
    }

    /**
     * Unlike PermissionDialogComposables.text, this keeps both changed words and the mask and
     * passes them on.
     */
    public static void text(String text, Modifier modifier, long color, long fontSize, Object fontChoice, long letterSpacing,
            TextDecoration textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            Object onTextLayout, TextStyle style, Composer composer, int changed, int changed1, int mask) {
        e1.p6_2.b(text, modifier, color, fontSize, fontChoice, letterSpacing, textDecoration, lineHeight, overflow, softWrap,
                maxLines, minLines, onTextLayout, style, composer, changed, changed1, mask);
    }
}
