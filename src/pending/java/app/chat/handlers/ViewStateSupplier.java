/*
 * Supplies one value derived from a y_2 state, chosen by kind. The choices are a scaled half of
 * the long from h().b(), the p value of h(), two end-of-list checks on the last entry of h().k,
 * the count h().n, and readings of e.b and e.c. Each call reads the state afresh, so the result
 * reflects the state at that moment.
 */
package app.chat.handlers;

import androidx.fragment.app.i0_2;

import java.util.List;

import kotlin.jvm.functions.Function0;

import app.ui.actions.o_2;
import app.ui.actions.p_2;
import app.ui.actions.y_2;

public final class ViewStateSupplier implements Function0 {
    /**
     * Picks the value invoke returns; any kind above 5 takes the default branch.
     */
    public final int kind;
    public final y_2 source;

    public ViewStateSupplier(y_2 listState, int i) {
        this.kind = i;
        this.source = listState;
    }

    @Override
    public final Object invoke() {
        boolean z;
        switch (this.kind) {
            case 0:
                o_2 layoutInfo = this.source.h();
                int ordinal = layoutInfo.p.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        // b() carries two ints in one long. Ordinal 1 uses the high 32 bits and
                        // ordinal 0 the low 32 bits, each scaled by 0.05, so 400 gives 20.0. Any
                        // other ordinal throws.
                        return Float.valueOf(((int) (layoutInfo.b() >> 32)) * 0.05f);
                    }
                    throw new i0_2(0, 0);
                }
                return Float.valueOf(((int) (layoutInfo.b() & 4294967295L)) * 0.05f);
            case 1:
                return this.source.h().p;
            case 2:
                y_2 state = this.source;
                int i = state.h().n;
                // A null result from L0 yields false below.
                p_2 lastItem = (p_2) xc0.o_2.L0((List) state.h().k);
                // True when the entry's a is more than n minus 4: with n = 20, a = 17 gives true
                // and a = 16 gives false.
                return Boolean.valueOf(lastItem != null ? lastItem.a > i + (-4) : false);
            case 3:
                return Integer.valueOf(this.source.h().n);
            case 4:
                return Integer.valueOf(this.source.e.b.j());
            case 5:
                y_2 state2 = this.source;
                // True only when both e.b and e.c read zero.
                return Boolean.valueOf(state2.e.b.j() == 0 && state2.e.c.j() == 0);
            default:
                o_2 layoutInfo2 = this.source.h();
                Object list = layoutInfo2.k;
                int i2 = layoutInfo2.n;
                int i3 = layoutInfo2.m;
                // n = 0 gives false without looking at the list.
                if (i2 != 0) {
                    p_2 lastItem2 = (p_2) xc0.o_2.L0((List) list);
                    // Both limits must hold: a at least n minus 5, and p + q no more than m + 100.
                    // With n = 20, m = 800, a = 15, p = 700 and q = 150, the result is true
                    // because 850 <= 900.
                    if (lastItem2 != null ? lastItem2.a >= i2 + (-5) && lastItem2.p + lastItem2.q <= i3 + 100 : false) {
                        z = true;
                    } else {
                        z = false;
                    }
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
        }
    }
}
