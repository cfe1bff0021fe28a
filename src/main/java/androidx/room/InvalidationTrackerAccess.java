package androidx.room;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Public view of InvalidationTracker's module-internal members: its sync (app.tasks.BackgroundJob's copy
 * of its launch) and Room's trigger-based tracker flow over resolved table names and ids (the decompiled
 * copy of its observation block, androidx.lifecycle.o0_2 kind 24).
 */
public final class InvalidationTrackerAccess {
    private InvalidationTrackerAccess() {
    }

    public static Object sync(InvalidationTracker tracker, Continuation<? super Unit> continuation) {
        return tracker.sync$room_runtime_release(continuation);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Flow createFlow(Object tracker, String[] tableNames, int[] tableIds, boolean emitInitialState) {
        return ((TriggerBasedInvalidationTracker) tracker).createFlow$room_runtime_release(tableNames, tableIds, emitInitialState);
    }
}
