/*
 * Pager state whose page count is whatever a provider function returns, with that function held in
 * snapshot state. Saver stores the page, the offset fraction and the count, and restoring builds a
 * provider that returns the saved count.
 */
package app.lazylist;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.saveable.ListSaverKt;
import androidx.compose.runtime.saveable.Saver;
import java.util.Arrays;

public final class LazyListState extends PagerState {

    /**
     * The fraction is clamped into -0.5..0.5 before saving, so 0.8 comes back as 0.5 and -0.7 as
     * -0.5.
     */
    public static final Saver<LazyListState, Object> Saver = ListSaverKt.listSaver(
            (androidx.compose.runtime.saveable.SaverScope scope, LazyListState state) -> Arrays.<Object>asList(state.getCurrentPage(), Math.max(-0.5f, Math.min(0.5f, state.getCurrentPageOffsetFraction())), state.getPageCount()),
            (java.util.List<?> list) -> new LazyListState((Integer) list.get(0), (Float) list.get(1), () -> list.get(2)));

    /**
     * Holds the provider function itself, not a count.
     */
    public final MutableState maxOffsetState;

    public LazyListState(int index, float pendingDelta, kotlin.jvm.functions.Function0 maxOffsetProvider) {
        super(index, pendingDelta);
        this.maxOffsetState = SnapshotStateKt.mutableStateOf(maxOffsetProvider, SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * Snapshots track the read of the function, but the count is recomputed on every call, and the
     * provider's result must be a Number.
     */
    @Override
    public final int getPageCount() {
        return ((Number) ((kotlin.jvm.functions.Function0) this.maxOffsetState.getValue()).invoke()).intValue();
    }
}
