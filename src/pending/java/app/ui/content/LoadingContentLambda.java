/*
 * Two-argument callback that calls re.d_2.a with its captured name, modifier, style, padding,
 * timeout and onRetry, plus the composer it receives.
 */
package app.ui.content;

import layout.s_2;

import k2.r0_2;

import kotlin.jvm.functions.Function2;

import app.complaints.q0_2;

import p1.h_2;
import p1.q_2;

import wc0.c0_2;

public final class LoadingContentLambda implements Function2 {
    public final String name;
    public final s_2 modifier;
    public final r0_2 style;
    public final q0_2 contentPadding;
    public final long timeout;
    public final kotlin.jvm.functions.Function0 onRetry;

    public LoadingContentLambda(String name, s_2 modifier, r0_2 style, q0_2 contentPadding, long timeout, kotlin.jvm.functions.Function0 onRetry, int flags) {
        this.name = name;
        this.modifier = modifier;
        this.style = style;
        this.contentPadding = contentPadding;
        this.timeout = timeout;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        q_2 composer = (q_2) composerObj;
        // The flag value is always h_2.J(49), a constant, so it does not depend on the second
        // invoke argument.
        int j1 = h_2.J(49);
        re.d_2.a(this.name, this.modifier, this.style, this.contentPadding, this.timeout, this.onRetry, composer, j1);
        return c0_2.a;
    }
}
