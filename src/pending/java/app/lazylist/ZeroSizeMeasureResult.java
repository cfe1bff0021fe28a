/*
 * Reports 0 from getWidth and e(), returns xc0.u.a from f(), and does nothing in g();
 * EmptyLayoutInfo holds one.
 */
package app.lazylist;

import app.compose.support.s0_2;

import java.util.Map;

public final class ZeroSizeMeasureResult implements s0_2 {
    @Override
    public final int getWidth() {
        return 0;
    }

    @Override
    public final int e() {
        return 0;
    }

    @Override
    public final Map f() {
        return xc0.u.a;
    }

    @Override
    public final void g() {
    }
}
