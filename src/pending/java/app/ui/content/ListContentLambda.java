/*
 * Two-argument callback that forwards its captured items, modifier, count, elevation, color,
 * style, padding and timeout to th.a_2.k, along with the composer it is given. The flag value it
 * hands on is h_2.J of flags with the lowest bit set; for example, flags 6 gives h_2.J(7).
 */
package app.ui.content;

import layout.s_2;

import java.util.ArrayList;

import k2.r0_2;

import kotlin.jvm.functions.Function2;

import app.complaints.q0_2;

import p1.h_2;
import p1.q_2;

import wc0.c0_2;

public final class ListContentLambda implements Function2 {
    public final int type;
    public final ArrayList items;
    public final s_2 modifier;
    public final int count;
    public final float elevation;
    public final int color;
    public final r0_2 style;
    public final q0_2 contentPadding;
    public final long timeout;
    public final int flags;

    public ListContentLambda(ArrayList items, s_2 modifier, int count, float elevation, int color, r0_2 style, q0_2 contentPadding, long timeout, int flags, int type) {
        this.type = type;
        this.items = items;
        this.modifier = modifier;
        this.count = count;
        this.elevation = elevation;
        this.color = color;
        this.style = style;
        this.contentPadding = contentPadding;
        this.timeout = timeout;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Case 0 and the default case make the identical call with the same arguments, so every
        // type value gives the same result.
        switch (this.type) {
            case 0: {
                q_2 composer = (q_2) composerObj;
                // OR-ing 1 only sets the lowest bit, so flags that already have it pass unchanged;
                // for example, 7 stays 7.
                int j1 = h_2.J(this.flags | 1);
                th.a_2.k(this.items, this.modifier, this.count, this.elevation, this.color, this.style, this.contentPadding, this.timeout, composer, j1);
                return c0_2.a;
            }
            default: {
                q_2 composer = (q_2) composerObj;
                int j1 = h_2.J(this.flags | 1);
                th.a_2.k(this.items, this.modifier, this.count, this.elevation, this.color, this.style, this.contentPadding, this.timeout, composer, j1);
                return c0_2.a;
            }
        }
    }
}
