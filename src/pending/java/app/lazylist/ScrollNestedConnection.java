/*
 * Nested-scroll hook for a LazyListState. H acts only for source 1 while dragState's value is
 * non-zero, and then returns a new x packed with the original y. m ignores consumed and wraps a
 * value built from available. s0 throws CancellationException for any non-zero source-2 x
 * remainder.
 */
package app.lazylist;

import com.google.android.gms.internal.ads.h0_2;

import app.complaint.l1_2;

import java.util.concurrent.CancellationException;

import p1.z0_2;

public final class ScrollNestedConnection implements v2.a_2 {
    public final LazyListState state;

    public ScrollNestedConnection(LazyListState state) {
        l1_2 orientation = l1_2.Vertical;
        this.state = state;
    }

    @Override
    public final long H(int source, long availableDelta) {
        l1_2 orientation = l1_2.Vertical;
        ScrollState lazyListState = this.state;
        h0_2 dragState = lazyListState.dragState;
        // 1e-6 is the zero threshold for the value j() reads from dragState.d.
        if (source == 1 && Math.abs(((z0_2) dragState.d).j()) > 1.0E-6d) {
            int availableX = (int) (availableDelta >> 32);
            if (Math.abs(Float.intBitsToFloat(availableX)) > 0.0f) {
                float start = ((z0_2) dragState.d).j() * lazyListState.getFlingScale();
                float end = ((lazyListState.getLayoutInfo().itemSize + lazyListState.getLayoutInfo().itemSpacing) * (-Math.signum(((z0_2) dragState.d).j()))) + start;
                // After the swap, start is never above end. Value 2, scale 10, size 100 and
                // spacing 20 give start 20 and end -100, swapped to -100 and 20; a negative value
                // already leaves start below end.
                if (((z0_2) dragState.d).j() > 0.0f) {
                    float temp = end;
                    end = start;
                    start = temp;
                }
                float consumed = -ce.b_2.j(Float.intBitsToFloat(availableX), start, end);
                float dispatched = -lazyListState.scrollableState.e(consumed);
                l1_2 orientation2 = l1_2.Vertical;
                // y's raw bits are masked to the low 32 before the OR, since a negative int would
                // otherwise sign-extend into the high half holding dispatched.
                float availableY = Float.intBitsToFloat((int) (availableDelta & 0xffffffffL));
                // Packs the consumed x and the untouched y back into one offset
                return (long) Float.floatToRawIntBits(dispatched) << 32 | Float.floatToRawIntBits(availableY) & 0xffffffffL;
            }
        }
        // 0L decodes to 0.0f in both halves.
        return 0L;
    }

    @Override
    public final Object m(long consumed, long available, ad0.e_2 continuation) {
        l1_2 orientation = l1_2.Vertical;
        l1_2 orientation2 = l1_2.Vertical;
        return new a4.q_2(a4.q_2.a(available, 0.0f, 0.0f, 1));
    }

    @Override
    public final long s0(long consumed, long available, int source) {
        if (source != 2) {
            return 0L;
        }
        l1_2 orientation = l1_2.Vertical;
        // -0.0f also equals 0.0f here, so a negative-zero x returns 0L too.
        if (Float.intBitsToFloat((int) (available >> 32)) == 0.0f) {
            return 0L;
        }
        // Coroutine code treats CancellationException as cancellation rather than failure.
        throw new CancellationException("Scroll cancelled");
    }
}
