package app.ui.compose3;

import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;

/**
 * material3's OutlinedTextFieldDefaults.colors under the obfuscated name the decompiled offer card
 * calls: d, the colours in its parameter order (the 11th argument is the selection colours) and the
 * defaults mask of the first 32 parameters (the later colours keep their defaults).
 */
public final class c7_2 {
    private c7_2() {
    }

    public static TextFieldColors d(long c0, long c1, long c2, long c3, long c4, long c5, long c6, long c7, long c8, long c9, TextSelectionColors selectionColors, long c11, long c12, long c13, long c14, long c15, long c16, long c17, long c18, long c19, long c20, long c21, long c22, long c23, long c24, long c25, long c26, long c27, long c28, long c29, long c30, long c31, long c32, long c33, long c34, long c35, long c36, long c37, long c38, Composer composer, int mask, int mask1) {
        long[] colors = {c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, 0L, c11, c12, c13, c14, c15, c16, c17, c18, c19, c20, c21, c22, c23, c24, c25, c26, c27, c28, c29, c30, c31, c32, c33, c34, c35, c36, c37, c38};
        return TextFieldCalls.outlinedTextFieldColors(colors, selectionColors, mask, composer, 0);
    }
}
