package androidx.room;

import kotlinx.coroutines.flow.Flow;

/**
 * Room's trigger-based tracker flow over resolved table names and ids, whose Kotlin member is
 * module-internal: the decompiled copy of its observation block (androidx.lifecycle.o0_2 kind 24)
 * calls it here.
 */
public final class InvalidationTrackerAccess {
    private InvalidationTrackerAccess() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Flow createFlow(Object tracker, String[] tableNames, int[] tableIds, boolean emitInitialState) {
        return ((TriggerBasedInvalidationTracker) tracker).createFlow$room_runtime_release(tableNames, tableIds, emitInitialState);
    }
}
