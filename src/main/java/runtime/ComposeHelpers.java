package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Compose runtime statics under the made-up name the decompiled chat composables call (R8 merged
 * them into one class; {@code p1.h_2} is the same set under another name): the node updates a
 * layout makes, states, and rememberUpdatedState. Only the members the files call.
 */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    /** Updater.set: the block runs on the node when it is made and whenever the value changes. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void updateValue(Object value, Function2 block, Composer composer) {
        p1.UpdaterCalls.set(composer, value, block);
    }

    /** The composite key hash is handed to the node when it is made or when it changed. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void updateKeyHash(Composer composer, int hash, Function2 block) {
        p1.UpdaterCalls.setCompositeKeyHash(composer, hash, block);
    }

    /** The newer runtime's deferred-update step of a layout; the runtime this build uses has none. */
    public static void initNode(Composer composer, Object block) {
    }

    public static <T> MutableState<T> mutableState(T value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    public static <T> State<T> derivedState(Function0<? extends T> calculation, SnapshotMutationPolicy<T> policy) {
        return SnapshotStateKt.derivedStateOf(policy, calculation);
    }

    public static <T> State<T> rememberLatest(T value, Composer composer) {
        return SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }

    // The same statics under the names PriceComponents calls them by.

    /** Updater.set (as {@link #updateValue}). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void set(Object value, Function2 block, Composer composer) {
        p1.UpdaterCalls.set(composer, value, block);
    }

    /** Updater.setCompositeKeyHash (as {@link #updateKeyHash}). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void updateCompoundKeyHash(Composer composer, int hash, Function2 block) {
        p1.UpdaterCalls.setCompositeKeyHash(composer, hash, block);
    }

    /** The deferred-update step (as {@link #initNode}); none in this runtime. */
    public static void runNodeUpdate(Composer composer, Object block) {
    }

    public static <T> MutableState<T> mutableStateOf(T value) {
        return mutableState(value);
    }

    public static <T> State<T> derivedStateOf(Function0<? extends T> calculation) {
        return SnapshotStateKt.derivedStateOf(calculation);
    }

    // The same under the names app/attachment/ComposeContentLambda calls them by.

    /** Updater.setCompositeKeyHash (as {@link #updateKeyHash}). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void setCompositeKeyHash(Composer composer, int hash, Function2 block) {
        p1.UpdaterCalls.setCompositeKeyHash(composer, hash, block);
    }

    /** The deferred-update step (as {@link #initNode}); none in this runtime. */
    public static void applyUpdate(Composer composer, Object block) {
    }

    /** The changed flags a composable passes on when it recomposes itself. */
    public static int updateChangedFlags(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** Spacer(modifier). */
    public static void spacer(androidx.compose.ui.Modifier modifier, Composer composer) {
        androidx.compose.foundation.layout.SpacerKt.Spacer(modifier, composer, 0);
    }

    /** LaunchedEffect(key, block): the block runs in the composition's scope, again when the key changes. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void launchedEffect(Object key, Function2 block, Composer composer) {
        androidx.compose.runtime.EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /** The composition's coroutine scope, as rememberCoroutineScope makes it (ChatUiUtils' lazy list keeps it remembered). */
    public static kotlinx.coroutines.CoroutineScope rememberScope(Composer composer) {
        return androidx.compose.runtime.EffectsKt.createCompositionCoroutineScope(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer);
    }

    /** The deferred-update step under the name app/attachment/ComposeScreenLambda calls (as {@link #initNode}). */
    public static void initialize(Composer composer, Object block) {
    }
}
