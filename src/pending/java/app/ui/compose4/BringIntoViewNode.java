package app.ui.compose4;

import app.lambdas.LambdaDispatcher;

import nodes.NodeRef;
import nodes.NodeUtils;
import nodes.OwnerLookup;

import platform.OwnerView;

import androidx.compose.ui.Modifier;

import render.EntryTable;
import render.FrameEntry;
import render.RectManager;

import collection.LongMap;

/**
 * Modifier node that registers a rect request for its layout node with the owner's RectManager.
 */
public final class BringIntoViewNode extends Modifier.Node {

    public final PrefetchModifierNode state;
    public FrameEntry pendingRequest;

    public BringIntoViewNode(PrefetchModifierNode prefetchModifierNode) {
        super();
        this.state = prefetchModifierNode;
    }

    @Override
    public final void onAttach() {
        PrefetchModifierNode prefetchModifierNode = this.state;
        // Makes this node current for the shared state. A request deferred before attach is issued
        // now.
        prefetchModifierNode.node = this;
        if (prefetchModifierNode.deferredState != null) {
            requestRect();
        }
    }

    @Override
    public final void onDetach() {
        PrefetchModifierNode prefetchModifierNode = this.state;
        // Clears the link only if no other node has taken over the state since.
        if (prefetchModifierNode.node == this) {
            prefetchModifierNode.node = null;
        }
        FrameEntry frameEntry = this.pendingRequest;
        if (frameEntry != null) {
            frameEntry.release();
        }
        this.pendingRequest = null;
    }

    /**
     * Requests are kept per node index. Entries for the same index form a linked chain.
     */
    public final void requestRect() {
        LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(10, this, this.state);
        NodeRef node = NodeUtils.nodeOf(this);
        int i = node.index;
        RectManager rectManager = ((OwnerView) OwnerLookup.ownerOf(node)).getRectManager();
        EntryTable entryTable = rectManager.entryTable;
        entryTable.getClass();
        LongMap longMap = entryTable.table;
        FrameEntry frameEntry = new FrameEntry(entryTable, i, this, lambdaDispatcher);
        Object existing = longMap.get(i);
        // The first request for this index becomes the head of the chain.
        if (existing == null) {
            longMap.put(i, frameEntry);
            existing = frameEntry;
        }
        // append the new entry to the end of the chain registered for this node
        FrameEntry last = (FrameEntry) existing;
        // The walk is skipped when the new entry is already the head, so it never links to itself.
        if (last != frameEntry) {
            while (true) {
                FrameEntry next = last.next;
                if (next == null) {
                    break;
                } else {
                    last = next;
                }
            }
            last.next = frameEntry;
        }
        // The cache flag is set only for attached nodes; the manager is still marked dirty either
        // way.
        if (NodeUtils.nodeOf(this).attached) {
            rectManager.cache.set(i, true);
        }
        rectManager.dirty = true;
        rectManager.invalidate();
        // Kept so that onDetach can release it.
        this.pendingRequest = frameEntry;
    }
}
