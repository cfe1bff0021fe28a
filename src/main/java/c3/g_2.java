package c3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The deferred-update step the decompiled layouts hand to the node updates (p1.h_2) after
 * ComposeUiNode.Companion's setters, under the obfuscated name they read it by. It is the newer
 * runtime's step, which Compose 1.9 does not have: it changes nothing.
 */
public final class g_2 {
    private g_2() {
    }

    public static final Function2 h = (node, value) -> Unit.INSTANCE;
}
