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
}
