/*
 * An entry bound to one slot index and one node holder. submitFrame works out the holder's
 * rectangle, converted into its node's outer coordinator when needed, and passes it with the
 * pool's epoch to the callback. release unlinks the entry, first from the slot's chain in the pool
 * table, whose stored value is the chain head, and otherwise from the pool's head list; entries
 * link through next.
 */
package render;

import node.Coordinator;

import node.Lifecycle;

import node.NotificationHelper;

import node.OwnerLookup;

import node.TreeNode;

import platform.OwnerView;

import app.lambdas.LambdaDispatcher;

import app.ui.compose4.BringIntoViewNode;

import collection.IntEntryMap;

public final class FrameEntry {

    public final EntryTable pool;
    public final int index;                  // stable slot identity
    public final BringIntoViewNode holder;
    public final LambdaDispatcher callback;
    public long lastUsed;                    // epoch guard; Long.MIN_VALUE = never
    /**
     * Offsets that EntryTable.refreshEntry passes as the first two arguments of submitFrame.
     */
    public long anchorX, anchorY;
    public FrameEntry next;                  // chain link

    public FrameEntry(EntryTable pool, int index,
                      BringIntoViewNode holder, LambdaDispatcher callback) {
        this.pool = pool;
        this.index = index;
        this.holder = holder;
        this.callback = callback;
        this.lastUsed = Long.MIN_VALUE;
    }

    public final void submitFrame(long w,long h,long nx,long ny,float[] mat) {
        long ep =pool.epoch;
        BringIntoViewNode hd =holder;
        Coordinator co =Lifecycle.requireCoordinator(hd,2);
        TreeNode node =Lifecycle.requireNode(hd);
        FrameRect rq;
        // An unplaced node yields no rectangle, so the callback is not called at all.
        if (!node.isPlaced()) { rq =null; }
        else {
            NotificationHelper ext =node.nodes;
            // Conversion is needed only when the node's outer coordinator differs from this
            // entry's coordinator; otherwise w and h are used as given.
            if ((Coordinator) ext.outer !=co) {
                // pack the integer x/y of w as a float offset
                long xBits =Float.floatToRawIntBits((int) (w >> 32));
                // Example: x 3 and y 4 in w become the float bits of 3.0 in the high half and of
                // 4.0 in the low half.
                long ia =Float.floatToRawIntBits((int) (w & 0xffffffffL)) & 0xffffffffL | xBits << 32;
                long offD =co.size;
                Coordinator cc = (Coordinator) ext.outer;
                long ra =com.bumptech.glide.d_2.y(cc.localPositionOf(co, ia));
                // The second corner adds the coordinator size half by half: a position of 10, 20
                // with size 100, 50 gives 110, 70.
                rq =new FrameRect(ra,
                        0xffffffffL & (int) (ra & 0xffffffffL) + (int) (offD & 0xffffffffL)
                        | (long) ((int) (ra >> 32) + (int) (offD >> 32)) << 32, nx, ny, ep, mat, hd);
            } else { rq =new FrameRect(w,h,nx,ny,ep,mat,hd); }
        }
        if (rq ==null) return;
        callback.invoke(rq);
    }

    public final void release() {
        // 1. hashtable
        EntryTable pool_ =pool;
        IntEntryMap table =pool_.table;
        int slot =index;
        // remove takes the slot's chain out of the table; every branch that keeps entries for the
        // slot writes a head back in.
        FrameEntry chain =
                (FrameEntry) table.remove(slot);
        if (chain !=null) {
            if (chain.equals(this)) {
                FrameEntry tail =next;
                next =null;
                if (tail !=null) {
                    // Writing key and value at insertIndex stores the next entry as the slot's new
                    // head, like a put.
                    int pos =table.insertIndex(slot);
                    Object[] values =table.values;
                    Object previous =values[pos];
                    table.keys[pos] =slot;
                    values[pos] =tail;
                    return;
                }
                // last entry for slot
                TreeNode ln =Lifecycle.requireNode(holder.node);
                if (ln.attached) {
                    ((OwnerView) OwnerLookup.requireOwner(ln)).getRectManager().rects.remove(ln.id, false);
                    return;
                }
                return;
            }
            // not at the head: put the chain back, then unlink from it
            int pos =table.insertIndex(slot);
            Object[] values =table.values;
            Object previous =values[pos];
            table.keys[pos] =slot;
            values[pos] =chain;
            FrameEntry cur =chain;
            while (true) {
                FrameEntry nxt =cur.next;
                if (nxt ==null) { break; }
                if (nxt ==this) {
                    cur.next =next;
                    next =null;
                    return;
                }
                cur =nxt;
            }
        }
        // 2. linked list fallback
        FrameEntry curL =pool.head;
        if (curL ==this) {
            pool.head =curL.next;
            next =null;
            return;
        }
        FrameEntry nl =curL !=null ? curL.next : null;
        while (true) {
            FrameEntry prevL =curL;
            curL =nl;
            if (curL ==null) { break; }
            if (curL ==this) {
                if (prevL !=null) prevL.next =curL.next;
                next =null;
                return;
            }
            nl =curL.next;
        }
    }
}
