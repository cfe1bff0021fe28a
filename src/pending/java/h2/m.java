/*
 * Sizes and draws content with the painter in o. Measuring and all four intrinsic queries pass
 * constraints through T0. When Q0 holds, T0 derives a size from the painter's intrinsic size,
 * combines it through r and z_2.o, and clamps it. g0 recomputes that size for the draw area,
 * shifts drawing by the offset from q, paints, and then calls scope.b(). Sizes travel as longs,
 * with width float bits in the high half and height float bits in the low half.
 */
package h2;

import app.orders.h0_2;

import app.compose.support.h1;
import app.compose.support.q0_2;
import app.compose.support.s0_2;
import app.compose.support.t0_2;
import app.compose.support.z_2;

import app.adapter.MultiTypeHolder;

import c3.j0_2;
import c3.p0_2;
import c3.x_2;

import layout.r_2;

import k2.s_2;

import xc0.EmptyMap;

/**
 * Modifier node that measures and draws its content with a painter.
 */
public final class m extends r_2 implements x_2, c3.n_2 {
    /**
     * toString reports o, p, q, s and t as painter, sizeToIntrinsics, alignment, alpha and
     * colorFilter; r supplies the factor that z_2.o combines with sizes.
     */
    public o2.c_2 o;
    public boolean p;
    public d2.f_2 q;
    public a3.i_2 r;
    public float s;
    public s_2 t;

    // True when the size is specified and its height (low 32 bits) is finite
    public static boolean R0(long size) {
        return !j2.f_2.a(size, 9205357640488583168L)
                && (Float.floatToRawIntBits(Float.intBitsToFloat((int) (size & 0xffffffffL))) & 0x7fffffff) < 2139095040;
    }

    // True when the size is specified and its width (high 32 bits) is finite
    public static boolean S0(long size) {
        return !j2.f_2.a(size, 9205357640488583168L)
                && (Float.floatToRawIntBits(Float.intBitsToFloat((int) (size >> 32))) & 0x7fffffff) < 2139095040;
    }

    @Override
    public final int D0(p0_2 scope, q0_2 measurable, int extent) {
        // With Q0, the answer is the larger of the child's intrinsic and the value T0 gives for
        // constraints built from extent; without Q0, the child's value passes through.
        if (Q0()) {
            long constraints = T0(a4.b_2.b(extent, 0, 13));
            int intrinsic = measurable.a0(extent);
            return Math.max(a4.a_2.j(constraints), intrinsic);
        }
        return measurable.a0(extent);
    }

    @Override
    public final boolean F0() {
        return false;
    }

    @Override
    public final int J(p0_2 scope, q0_2 measurable, int extent) {
        // Same pattern, using k, which T0 uses as its width fallback.
        if (Q0()) {
            long constraints = T0(a4.b_2.b(0, extent, 7));
            int intrinsic = measurable.s(extent);
            return Math.max(a4.a_2.k(constraints), intrinsic);
        }
        return measurable.s(extent);
    }

    // Whether the painter's own size is used for measuring
    public final boolean Q0() {
        // Needs both p and a painter size other than the unspecified-size value; p set to true
        // with an unspecified painter size yields false.
        return p && o.h() != 9205357640488583168L;
    }

    public final long T0(long constraints) {
        boolean hasBoundedSize = a4.a_2.e(constraints) && a4.a_2.d(constraints);
        boolean hasFixedSize = a4.a_2.g(constraints) && a4.a_2.f(constraints);
        // Parsed as (!Q0() && bounded) || fixed, so fixed constraints short-circuit even when Q0
        // holds and return a copy built from i and h.
        if (!Q0() && hasBoundedSize || hasFixedSize) {
            return a4.a_2.b(constraints, a4.a_2.i(constraints), 0, a4.a_2.h(constraints), 0, 10);
        }
        // Each painter dimension is used when finite; otherwise the constraint value is the
        // fallback.
        long intrinsicSize = o.h();
        int width = S0(intrinsicSize) ? Math.round(Float.intBitsToFloat((int) (intrinsicSize >> 32)))
                : a4.a_2.k(constraints);
        int height = R0(intrinsicSize) ? Math.round(Float.intBitsToFloat((int) (intrinsicSize & 0xffffffffL)))
                : a4.a_2.j(constraints);
        int constrainedWidth = a4.b_2.g(width, constraints);
        int constrainedHeight = a4.b_2.f(height, constraints);
        // The ints are widened to float before packing; width 100 and height 50 put 100f's bits in
        // the high half and 50f's in the low half.
        long widthBits = Float.floatToRawIntBits(constrainedWidth);
        long size = Float.floatToRawIntBits(constrainedHeight) & 0xffffffffL | widthBits << 32;
        if (Q0()) {
            // Source dimensions come from the painter where finite, else from the clamped size.
            float srcWidth = !S0(o.h()) ? Float.intBitsToFloat((int) (size >> 32))
                    : Float.intBitsToFloat((int) (o.h() >> 32));
            float srcHeight = !R0(o.h()) ? Float.intBitsToFloat((int) (size & 0xffffffffL))
                    : Float.intBitsToFloat((int) (o.h() & 0xffffffffL));
            long srcSize = (long) Float.floatToRawIntBits(srcWidth) << 32
                    | Float.floatToRawIntBits(srcHeight) & 0xffffffffL;
            // A zero width or height makes the size 0 without consulting r.
            if (Float.intBitsToFloat((int) (size >> 32)) == 0.0F
                    || Float.intBitsToFloat((int) (size & 0xffffffffL)) == 0.0F) {
                size = 0L;
            } else {
                size = z_2.o(srcSize, r.a(srcSize, size));
            }
        }
        // Both halves are rounded and clamped again before the final constraints are built.
        return a4.a_2.b(constraints, a4.b_2.g(Math.round(Float.intBitsToFloat((int) (size >> 32))), constraints), 0,
                a4.b_2.f(Math.round(Float.intBitsToFloat((int) (size & 0xffffffffL))), constraints), 0, 10);
    }

    @Override
    public final s0_2 c(t0_2 scope, q0_2 measurable, long constraints) {
        // The child is measured with T0's constraints, and its width and height go to B0 with an
        // empty map.
        h1 placeable = measurable.E(T0(constraints));
        int width = placeable.a;
        int height = placeable.b;
        h0_2 placement = new h0_2(placeable, 6);
        return scope.B0(width, height, EmptyMap.INSTANCE, placement);
    }

    @Override
    public final int g(p0_2 scope, q0_2 measurable, int extent) {
        if (Q0()) {
            long constraints = T0(a4.b_2.b(0, extent, 7));
            int intrinsic = measurable.A(extent);
            return Math.max(a4.a_2.k(constraints), intrinsic);
        }
        return measurable.A(extent);
    }

    @Override
    public final void g0(j0_2 scope) {
        m2.c_2 drawScope = scope.a;
        // Same sizing as T0, but the draw area from d() serves as the fallback and the destination
        // in place of constraints.
        long intrinsicSize = o.h();
        float srcWidth = S0(intrinsicSize) ? Float.intBitsToFloat((int) (intrinsicSize >> 32))
                : Float.intBitsToFloat((int) (drawScope.d() >> 32));
        float srcHeight = R0(intrinsicSize) ? Float.intBitsToFloat((int) (intrinsicSize & 0xffffffffL))
                : Float.intBitsToFloat((int) (drawScope.d() & 0xffffffffL));
        long srcSize = (long) Float.floatToRawIntBits(srcWidth) << 32 | Float.floatToRawIntBits(srcHeight) & 0xffffffffL;
        long dstSize;
        if (Float.intBitsToFloat((int) (drawScope.d() >> 32)) == 0.0F
                || Float.intBitsToFloat((int) (drawScope.d() & 0xffffffffL)) == 0.0F) {
            dstSize = 0L;
        } else {
            dstSize = z_2.o(srcSize, r.a(srcSize, drawScope.d()));
        }
        // q.a receives the rounded destination and area sizes plus the layout direction.
        long offset = q.a((long) Math.round(Float.intBitsToFloat((int) (dstSize >> 32))) << 32
                | Math.round(Float.intBitsToFloat((int) (dstSize & 0xffffffffL))) & 0xffffffffL,
                (long) Math.round(Float.intBitsToFloat((int) (drawScope.d() >> 32))) << 32
                | Math.round(Float.intBitsToFloat((int) (drawScope.d() & 0xffffffffL))) & 0xffffffffL,
                scope.getLayoutDirection());
        float offsetX = (int) (offset >> 32);
        float offsetY = (int) (offset & 0xffffffffL);
        ((MultiTypeHolder) drawScope.b.b).z(offsetX, offsetY);
        // The finally block undoes the translation even if o.g throws, so later drawing is not
        // shifted; an offset of (10, 20) is applied as z(10, 20) and reversed by z(-10, -20).
        try {
            o.g(scope, dstSize, s, t);
        } finally {
            ((MultiTypeHolder) drawScope.b.b).z(-offsetX, -offsetY);
        }
        scope.b();
    }

    @Override
    public final int h0(p0_2 scope, q0_2 measurable, int extent) {
        if (Q0()) {
            long constraints = T0(a4.b_2.b(extent, 0, 13));
            int intrinsic = measurable.b(extent);
            return Math.max(a4.a_2.j(constraints), intrinsic);
        }
        return measurable.b(extent);
    }

    @Override
    public final String toString() {
        return "PainterModifier(painter=" + o + ", sizeToIntrinsics=" + p + ", alignment=" + q + ", alpha=" + s
                + ", colorFilter=" + t + ")";
    }
}
