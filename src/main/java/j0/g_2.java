package j0;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Compose's padding modifiers and Spacer under the obfuscated name the decompiled composables call
 * (R8 merged them). Sizes are dp values; the last int of C and E is the compiled call's default
 * mask, whose defaults are 0 dp.
 */
public final class g_2 {
    private g_2() {
    }

    public static Modifier A(Modifier modifier, float all) {
        return LayoutCalls.padding(modifier, all);
    }

    public static Modifier C(Modifier modifier, float horizontal, float vertical, int defaults) {
        return LayoutCalls.padding(modifier, horizontal, vertical);
    }

    public static Modifier E(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
        return LayoutCalls.padding(modifier, start, top, end, bottom);
    }

    public static Modifier E(Modifier modifier, int start, float top, float end, float bottom, int defaults) {
        return LayoutCalls.padding(modifier, start, top, end, bottom);
    }

    /** E and A under the names app/chat/ui3/ChatScreenLambda calls them by. */
    public static Modifier paddingEdges(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
        return E(modifier, start, top, end, bottom, defaults);
    }

    public static Modifier paddingAll(Modifier modifier, float all) {
        return A(modifier, all);
    }

    public static void g(Modifier modifier, Composer composer) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
