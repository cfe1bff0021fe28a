/*
 * Holds prefetch progress across a non-empty list of states: one item-list slot per state, the
 * current state and item positions, and a finished flag.
 */
package app.ui.compose4;

import java.util.List;

import checks.Preconditions;

public final class NestedPrefetchController {
    public final PrefetchOwner owner;
    public final List states;
    public final List[] itemsPerState;
    public int currentStateIndex;
    public int currentItemIndex;
    public boolean isFinished;

    public NestedPrefetchController(PrefetchOwner prefetchOwner, List list) {
        this.owner = prefetchOwner;
        this.states = list;
        // The array is sized from the list before the emptiness check, so an empty list reaches
        // Preconditions.fail with a zero-length array.
        this.itemsPerState = new List[list.size()];
        if (list.isEmpty()) {
            Preconditions.fail("NestedPrefetchController shouldn't be created with no states");
        }
    }
}
