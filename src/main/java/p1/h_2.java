package p1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Compose runtime statics under the obfuscated name the decompiled Kotlin composables call (R8 merged
 * them into one class): the node updates a layout makes ({@link #G}, {@link #x}, {@link #C}), states
 * (collectAsState, {@link #m}), the changed-flags update and LaunchedEffect.
 */
public final class h_2 {
    private h_2() {
    }

    /** Updater.set: the block runs on the node when it is made and whenever the value changes. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void G(Object value, Function2 block, Composer composer) {
        UpdaterCalls.set(composer, value, block);
    }

    /** The composite key hash is handed to the node when it is made or when it changed. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void x(Composer composer, int hash, Function2 block) {
        UpdaterCalls.setCompositeKeyHash(composer, hash, block);
    }

    // Inferred from its callers: no member of Compose 1.9 answers it, so it does nothing.
    /** The newer runtime's deferred-update step of a layout; the runtime this build uses has none. */
    public static void C(Composer composer, Object block) {
    }

    /** currentCompositeKeyHash: the composer's key hash as an int. */
    public static int t(Composer composer) {
        return Long.hashCode(composer.getCompositeKeyHashCode());
    }

    @SuppressWarnings("unchecked")
    public static <T> MutableState<T> z(T value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    public static int J(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void h(Object key, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /** StateFlow.collectAsState: the flow's latest value as a state the composition reads. */
    public static <T> State<T> m(StateFlow<? extends T> flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
    }
}
