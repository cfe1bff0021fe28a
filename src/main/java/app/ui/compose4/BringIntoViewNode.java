/*
 * Compose modifier node that links itself to a shared PrefetchModifierNode while it is attached.
 * When that state holds a deferred value, the node registers a callback for rect changes of its
 * layout node. onAttach makes it the state's current node and may register the callback, and
 * onDetach releases both the link and the registration. requestRect needs an attached node,
 * because it resolves the layout node and its owner.
 */
package app.ui.compose4;

import app.lambdas.LambdaDispatcher;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.LayoutNodeKt;
import androidx.compose.ui.spatial.RectManager;

import kotlin.jvm.functions.Function1;

public final class BringIntoViewNode extends Modifier.Node {

    public final PrefetchModifierNode state;
    /**
     * Handle of the current rect-callback registration; it is null when nothing is registered.
     */
    public DelegatableNode.RegistrationHandle pendingRequest;

    public BringIntoViewNode(PrefetchModifierNode prefetchModifierNode) {
        super();
        this.state = prefetchModifierNode;
    }

    @Override
    public final void onAttach() {
        PrefetchModifierNode prefetchModifierNode = this.state;
        prefetchModifierNode.node = this;
        // With no deferredState, attaching only records the link.
        if (prefetchModifierNode.deferredState != null) {
            requestRect();
        }
    }

    @Override
    public final void onDetach() {
        PrefetchModifierNode prefetchModifierNode = this.state;
        // Clears the link only if no other node has replaced this one in the shared state since.
        if (prefetchModifierNode.node == this) {
            prefetchModifierNode.node = null;
        }
        DelegatableNode.RegistrationHandle frameEntry = this.pendingRequest;
        if (frameEntry != null) {
            frameEntry.unregister();
        }
        // Reset, so a later attach starts with no handle.
        this.pendingRequest = null;
    }

    /**
     * Registers this node's rect callback with the owner's RectManager (Compose's
     * registerOnRectChangedCallback, which files it per node id and invalidates the manager).
     */
    public final void requestRect() {
        LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(10, this, this.state);
        LayoutNode node = DelegatableNodeKt.requireLayoutNode(this);
        RectManager rectManager = LayoutNodeKt.requireOwner(node).getRectManager();
        // Both timing arguments are zero, and the returned handle is kept so that onDetach can
        // unregister it.
        this.pendingRequest = rectManager.registerOnRectChangedCallback(node.getSemanticsId(), 0L, 0L, this, (Function1) lambdaDispatcher);
    }
}
