package node;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * ComposeUiNode.Companion under another made-up name the decompiled layouts use ({@code c3.g_2} and
 * {@code uinode.NodeSetters} are the same): the node's constructor and the setters a layout hands
 * to the node updates ({@code compose.NodeUpdater}). Only the members the files call.
 */
public final class NodeSetters {
    private NodeSetters() {
    }

    public static final Function0<ComposeUiNode> factory = c3.g_2.b;
    public static final Function2 setModifier = c3.g_2.d;
    public static final Function2 setLocalMap = c3.g_2.e;
    public static final Function2 setMeasurePolicy = c3.g_2.f;
    public static final Function2 setCompositeKeyHash = c3.g_2.g;
    public static final Function2 onDeactivatedCheck = c3.g_2.h;
}
