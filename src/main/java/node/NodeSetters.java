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

    public static final Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
    public static final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
    public static final Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 onDeactivatedCheck = c3.g_2.h;
}
