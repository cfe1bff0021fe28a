/*
 * Holds lists of cancellable handles in cancellables, a pendingKeys map and an index range whose
 * bounds start at sentinels. cancelAll resets the range, calls c() on pendingKeys and cancels
 * every handle in each processed slot.
 */
package app.lazylist;

import java.util.List;

import app.ui.compose4.t0_2;
import app.ui.compose4.u0_2;

public final class CancellableRegistry {
    public final y.y_2 cancellables;
    public final y.y_2 pendingKeys;
    public int minIndex;
    public int maxIndex;

    public CancellableRegistry(KeyProvider keyProvider, u0_2 layoutProvider, ScrollingContext scrolling) {
        y.y_2 emptyMap = y.n_2.a;
        this.cancellables = new y.y_2();
        new y.z_2();
        this.pendingKeys = new y.y_2();
        // These sentinels mean no range yet; hasBounds checks for them, and cancelAll restores
        // them.
        this.minIndex = Integer.MAX_VALUE;
        this.maxIndex = Integer.MIN_VALUE;
    }

    public final boolean hasBounds() {
        return this.minIndex != Integer.MAX_VALUE && this.maxIndex != Integer.MIN_VALUE;
    }

    public final void cancelAll() {
        this.minIndex = Integer.MAX_VALUE;
        this.maxIndex = Integer.MIN_VALUE;
        this.pendingKeys.c();
        y.y_2 scatterMap = this.cancellables;
        long[] control = scatterMap.a;
        // length is the index of the last group; a control array shorter than two words makes it
        // negative, and nothing is cancelled.
        int length = control.length - 2;
        if (length < 0) {
            return;
        }
        // Walks the map's control bytes and cancels every handle of each occupied slot
        int group = 0;
        while (true) {
            long word = control[group];
            if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                // Groups before the last scan 8 slots. At group == length, ~0 is -1 and -1 >>> 31
                // is 1, so 7 slots are scanned and the walk then returns.
                int slotsInGroup = 8 - ((~(group - length)) >>> 31);
                for (int slot = 0; slot < slotsInGroup; slot++) {
                    if ((word & 255) < 128) {
                        // The slot index is group * 8 + slot, so group 2, slot 3 gives 19, which
                        // indexes b and c alike.
                        int index = (group << 3) + slot;
                        int key = scatterMap.b[index];
                        List list = (List) scatterMap.c[index];
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            ((t0_2) list.get(i)).cancel();
                        }
                        scatterMap.h(index);
                    }
                    // The shift brings the next slot's byte into the low 8 bits.
                    word >>= 8;
                }
                if (slotsInGroup != 8) {
                    return;
                }
            }
            if (group == length) {
                return;
            }
            group++;
        }
    }
}
