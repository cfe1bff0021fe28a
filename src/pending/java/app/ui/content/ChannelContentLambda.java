/*
 * Three-argument callback taking a painter, a composer and an int flag word. With a null painter
 * it calls re.d_2.a with the captured name, style, modifier, timeout and onClick. Otherwise it
 * calls k0_2.b with the painter, style, title and onClick.
 */
package app.ui.content;

import layout.p_2;
import layout.s_2;

import j0.j2_2;

import k2.r0_2;

import kotlin.jvm.functions.Function3;

import app.complaints.q0_2;

import rd0.k0_2;

import wc0.c0_2;

public final class ChannelContentLambda implements Function3 {
    public final String name;
    public final r0_2 style;
    public final q0_2 modifier;
    public final long timeout;
    public final kotlin.jvm.functions.Function0 onClick;
    public final String title;

    public ChannelContentLambda(String name, r0_2 style, q0_2 modifier, long timeout, kotlin.jvm.functions.Function0 onClick, String title) {
        this.name = name;
        this.style = style;
        this.modifier = modifier;
        this.timeout = timeout;
        this.onClick = onClick;
        this.title = title;
    }

    @Override
    public final Object invoke(Object painterObj, Object composerObj, Object changedObj) {
        int intValue;
        o2.c_2 painter = (o2.c_2) painterObj;
        p1.q_2 composer = (p1.q_2) composerObj;
        intValue = ((Number) changedObj).intValue();
        // This local modifier shadows the field; the field's q0_2 value is still passed separately
        // as this.modifier.
        p_2 modifier = p_2.b;
        // Keeps only bits 1 to 3 of the incoming flags (mask 14). For example, 22 & 14 = 6, and
        // the painter branch then passes 6 | 48 = 54, while the null branch always passes 48.
        intValue &= 14;
        if (painter == null) {
            composer.b0(1193642706);
            s_2 modifier2 = j2_2.c(modifier, 1.0f);
            kotlin.jvm.functions.Function0 onClick = this.onClick;
            re.d_2.a(this.name, modifier2, this.style, this.modifier, this.timeout, onClick, composer, 48);
            composer.p(false);
        } else {
            composer.b0(1194015202);
            k0_2.b(painter, j2_2.c(modifier, 1.0f), this.style, this.title, this.onClick, composer, intValue | 48);
            composer.p(false);
        }
        return c0_2.a;
    }
}
