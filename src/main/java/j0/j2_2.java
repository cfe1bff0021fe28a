package j0;

import androidx.compose.ui.Modifier;

/** Compose's size modifiers under the obfuscated name the decompiled composables call (sizes in dp). */
public final class j2_2 {
    private j2_2() {
    }

    // Inferred from its callers: e is the height modifier.
    public static Modifier e(Modifier modifier, int height) {
        return LayoutCalls.height(modifier, height);
    }

    public static Modifier q(Modifier modifier, float width) {
        return LayoutCalls.width(modifier, width);
    }
}
