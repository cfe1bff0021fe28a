package androidx.compose.runtime;

import androidx.collection.MutableScatterSet;

import java.lang.reflect.Method;

import kotlinx.coroutines.CancellableContinuation;
import app.dispatch2.LibraryPrivates;

/**
 * The private members of Recomposer that its snapshot apply observer reads (R8 merged a copy of that
 * observer into app.complaints.DispatchingFunction, kind 2): its state lock, the pending snapshot
 * invalidations and deriveStateLocked. Nothing outside the class can reach them, so they are read by
 * reflection.
 */
public final class RecomposerAccess {
    private RecomposerAccess() {
    }

    public static Object stateLock(Recomposer recomposer) {
        return LibraryPrivates.get(Recomposer.class, recomposer, "stateLock");
    }

    @SuppressWarnings("unchecked")
    public static MutableScatterSet<Object> snapshotInvalidations(Recomposer recomposer) {
        return (MutableScatterSet<Object>) LibraryPrivates.get(Recomposer.class, recomposer, "snapshotInvalidations");
    }

    public static CancellableContinuation<?> deriveStateLocked(Recomposer recomposer) {
        try {
            Method method = Recomposer.class.getDeclaredMethod("deriveStateLocked");
            method.setAccessible(true);
            return (CancellableContinuation<?>) method.invoke(recomposer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
