package c3;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * ComposeUiNode.Companion under the obfuscated name the decompiled layouts use: the node's
 * constructor and the setters a layout hands to the node updates (p1.h_2). h is the newer
 * runtime's deferred-update step, which Compose 1.9 does not have: it changes nothing.
 */
public final class g_2 {
    private g_2() {
    }

    public static final Function0<ComposeUiNode> b = ComposeUiNode.Companion.getConstructor();
    public static final Function2 d = ComposeUiNode.Companion.getSetModifier();
    public static final Function2 e = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 f = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 g = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 h = (node, value) -> Unit.INSTANCE;
}
