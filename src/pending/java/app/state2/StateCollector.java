/*
 * Handles emissions for a MediaGalleryState, with kind choosing the reaction. Kind 0 clears
 * pendingSelection on every emission. Every other kind copies the current item's index into
 * selectedIndex. Both paths return c0_2.a straight away.
 */
package app.state2;

import actions.IndexedItem;

import coroutines.e_2;
import hg0.i_2;
import wc0.c0_2;

public final class StateCollector implements i_2 {
    public final int kind;
    public final MediaGalleryState state;

    public StateCollector(MediaGalleryState owner, int kind) {
        this.kind = kind;
        this.state = owner;
    }

    @Override
    public final Object emit(Object obj, e_2 completion) {
        switch (this.kind) {
            case 0:
                ((Boolean) obj).booleanValue();
                this.state.pendingSelection.setValue(null);
                break;
            default:
                MediaGalleryState owner = this.state;
                IndexedItem current = owner.currentItem();
                // Only push the item's index when it differs from the current one
                if (!(current == null || current.index == owner.currentIndex())) {
                    owner.selectedIndex.setValue(current.index);
                }
                break;
        }
        return c0_2.a;
    }
}
