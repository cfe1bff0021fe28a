package app.lazylist;

import p1.d1_2;

public final class LazyListState extends ScrollState {

    public static final b1.o_2 Saver = a2.t_2.b(new n3.g0_2(4), new n3.b0_2(24));

    public final d1_2 maxOffsetState;

    public LazyListState(int index, float pendingDelta, kotlin.jvm.functions.Function0 maxOffsetProvider) {
        super(index, pendingDelta);
        this.maxOffsetState = p1.h_2.z(maxOffsetProvider);
    }

    /**
     * The provider is invoked on every read, so the value is never cached here.
     */
    @Override
    public final int getMaxOffset() {
        return ((Number) ((kotlin.jvm.functions.Function0) this.maxOffsetState.getValue()).invoke()).intValue();
    }
}
