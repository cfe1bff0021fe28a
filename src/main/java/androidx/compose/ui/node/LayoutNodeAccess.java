package androidx.compose.ui.node;

import androidx.compose.runtime.collection.MutableVector;

/**
 * Public view of LayoutNode's module-internal positioned-callback dispatch, its flag and its
 * children, as the copy of the owner's positioned-callback walk (app.dispatch3.Delegate) reads them.
 */
public final class LayoutNodeAccess {
    private LayoutNodeAccess() {
    }

    public static void dispatchOnPositionedCallbacks(LayoutNode node) {
        node.dispatchOnPositionedCallbacks$ui_release();
    }

    public static void setNeedsOnGloballyPositionedDispatch(LayoutNode node, boolean needed) {
        node.setNeedsOnGloballyPositionedDispatch$ui_release(needed);
    }

    public static MutableVector<LayoutNode> children(LayoutNode node) {
        return node.get_children$ui_release();
    }
}
