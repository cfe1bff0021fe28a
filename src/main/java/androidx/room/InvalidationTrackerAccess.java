package androidx.room;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Public view of InvalidationTracker's module-internal sync (app.tasks.BackgroundJob's copy of its launch). */
public final class InvalidationTrackerAccess {
    private InvalidationTrackerAccess() {
    }

    public static Object sync(InvalidationTracker tracker, Continuation<? super Unit> continuation) {
        return tracker.sync$room_runtime_release(continuation);
    }
}
