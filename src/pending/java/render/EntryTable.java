/*
 * Shared state for FrameEntry objects: a slot-to-chain map, a fallback list and the epoch stamped
 * on frames. refreshEntry submits an entry at most once per rh value.
 */
package render;

import collection.IntEntryMap;

import collection.IntMaps;

public final class EntryTable {

    public final IntEntryMap table;
    public FrameEntry head;       // entries searched when the table has no match
    public long spent = 0, budget = 0;
    public long lastIndex = -1;

    public long epoch;            // stamp handed to each submitted frame
    public float[] weights;

    public EntryTable() {
        IntEntryMap empty =IntMaps.EMPTY;
        table =new IntEntryMap();
    }

    public final void refreshEntry(FrameEntry u,long w,long h,float[] mat,long rh) {
        long last=u.lastUsed;
        // With lastUsed 5, rh 5 skips and rh 6 submits; MIN_VALUE is checked separately because rh
        // minus MIN_VALUE can overflow.
        if ((rh-last)>0L||last==Long.MIN_VALUE) {
            u.lastUsed = rh;
            u.submitFrame(u.anchorX, u.anchorY, w, h, mat);
        }
    }
}
