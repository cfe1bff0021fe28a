package uinode;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * ComposeUiNode.Companion under the made-up name the decompiled chat layouts use ({@code c3.g_2} is
 * the same under another name): the node's constructor and the setters a layout hands to the node
 * updates ({@code runtime.ComposeHelpers}). Only the members the files call.
 */
public final class NodeSetters {
    private NodeSetters() {
    }

    public static final Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
    public static final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
    public static final Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 applyDeferred = c3.g_2.h;

    // The same under the names PriceComponents reads them by (its node.NodeOps).
    public static final Function0<ComposeUiNode> factory = nodeFactory;
    public static final Function2 setCompoundHash = setKeyHash;
    public static final Function2 applyUpdate = applyDeferred;
    // ComposeContentLambda (app.attachment) reads the deferred step as reuseUpdate.
    public static final Function2 reuseUpdate = applyDeferred;
    // ComposeScreenLambda (app.attachment) reads them by these names.
    public static final Function0<ComposeUiNode> CONSTRUCTOR = nodeFactory;
    public static final Function2 SET_MODIFIER = setModifier;
    public static final Function2 SET_MEASURE_POLICY = setMeasurePolicy;
    public static final Function2 SET_COMPOSITION_LOCALS = setLocals;
    public static final Function2 SET_COMPOSITE_KEY_HASH = setKeyHash;
    public static final Function2 VERIFY_NODE = applyDeferred;
    // DeclarationDialogLambda (app.chat.poll2) reads the deferred step as a one-argument onAttach,
    // which com.google.android.gms.internal.ads.mk_2.q runs on the node: it changes nothing.
    public static final Function1 onAttach = node -> kotlin.Unit.INSTANCE;
}
