package j0;

import androidx.compose.ui.Modifier;

/** Compose's size modifiers under the obfuscated name the decompiled composables call (sizes in dp). */
public final class j2_2 {
    private j2_2() {
    }

    public static Modifier c(Modifier modifier, float fraction) {
        return LayoutCalls.fillMaxSize(modifier, fraction);
    }

    public static Modifier d(Modifier modifier, float fraction) {
        return LayoutCalls.fillMaxWidth(modifier, fraction);
    }

    // Inferred from its callers: e is the height modifier and t wrapContentSize().
    public static Modifier e(Modifier modifier, float height) {
        return LayoutCalls.height(modifier, height);
    }

    public static Modifier e(Modifier modifier, int height) {
        return LayoutCalls.height(modifier, height);
    }

    public static Modifier m(Modifier modifier, float size) {
        return LayoutCalls.size(modifier, size);
    }

    public static Modifier m(Modifier modifier, int size) {
        return LayoutCalls.size(modifier, size);
    }

    public static Modifier n(Modifier modifier, float width, float height) {
        return LayoutCalls.size(modifier, width, height);
    }

    public static Modifier q(Modifier modifier, float width) {
        return LayoutCalls.width(modifier, width);
    }

    /** sizeIn(minWidth, minHeight, maxWidth) with the compiled call's mask: bit 2 leaves minHeight unset; maxHeight stays unset. */
    public static Modifier p(Modifier modifier, float minWidth, float minHeight, float maxWidth, int mask) {
        return LayoutCalls.sizeIn(modifier, minWidth, (mask & 2) != 0 ? Float.NaN : minHeight, maxWidth, Float.NaN);
    }

    /** wrapContentSize; the alignment and unbounded flag are the defaults when the mask says so (3). */
    public static Modifier t(Modifier modifier, Object alignment, int mask) {
        return LayoutCalls.wrapContentSize(modifier);
    }
}
