/*
 * Captured call to yk.t1_2.a. The constructor stores eleven values and two flag words, and each
 * invoke passes all of them, together with the given composer, so every call repeats the same
 * captured arguments.
 */
package app.lazylist;

import app.complaint.l1_2;

public final class LazyListContent implements kotlin.jvm.functions.Function2 {
    public final d2.s_2 modifier;
    public final LazyListState lazyState;
    public final j0.t1_2 flingBehavior;
    public final g0.g_2 arrangement;
    public final boolean reverseLayout;
    public final d0.j_2 verticalArrangement;
    public final float spacing;
    public final v2.a_2 nestedScrollConnection;
    public final d2.j_2 alignment;
    public final g0.l_2 contentPadding;
    public final x1.c_2 content;
    /**
     * The flag words are stored as received; invoke converts them through p1.h_2.J on every call
     * rather than once here.
     */
    public final int changedBits;
    public final int changedBitsOther;

    public LazyListContent(d2.s_2 modifier, LazyListState lazyListState, j0.t1_2 flingBehavior, g0.g_2 arrangement,
                           boolean reverseLayout, d0.j_2 verticalArrangement, float spacing,
                           v2.a_2 nestedScrollConnection, d2.j_2 vertical,
                           g0.l_2 paddingValues, x1.c_2 content, int changedBits,
                           int changedBitsOther) {
        l1_2 orientation = l1_2.Vertical;
        this.modifier = modifier;
        this.lazyState = lazyListState;
        this.flingBehavior = flingBehavior;
        this.arrangement = arrangement;
        this.reverseLayout = reverseLayout;
        this.verticalArrangement = verticalArrangement;
        this.spacing = spacing;
        this.nestedScrollConnection = nestedScrollConnection;
        // alignment comes from the parameter named vertical, and contentPadding from
        // paddingValues.
        this.alignment = vertical;
        this.contentPadding = paddingValues;
        this.content = content;
        this.changedBits = changedBits;
        this.changedBitsOther = changedBitsOther;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        l1_2 orientation = l1_2.Vertical;
        // Both arguments are cast, so a wrong composer type or a non-Integer second argument
        // throws ClassCastException.
        p1.q_2 composer = (p1.q_2) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of the first word is forced on before conversion; the second word goes through
        // unchanged.
        int changed = p1.h_2.J(this.changedBits | 1);
        int changed2 = p1.h_2.J(this.changedBitsOther);
        yk.t1_2.a(this.modifier, this.lazyState, this.flingBehavior, this.arrangement, this.reverseLayout, this.verticalArrangement, this.spacing, this.nestedScrollConnection, this.alignment, this.contentPadding, this.content, composer, changed, changed2);
        return wc0.c0_2.a;
    }
}
