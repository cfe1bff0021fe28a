/*
 * Two-argument callback that forwards a captured user, modifier, style, padding, subtitle, enabled
 * state, config, timeout and onClick to se.p_2.i. It passes these together with the composer it
 * receives and two flag words, each run through h_2.J.
 */
package app.ui.content;

import layout.s_2;

import io.getstream.chat.android.models.User;

import k2.r0_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.complaints.q0_2;

import p1.h_2;

import wc0.c0_2;

public final class MessageContentLambda implements Function2 {
    public final User user;
    public final s_2 modifier;
    public final r0_2 style;
    public final q0_2 contentPadding;
    public final String subtitle;
    public final boolean enabled;
    public final g70.b_2 config;
    public final long timeout;
    public final Function3 onClick;
    public final int flags;
    public final int flags2;

    public MessageContentLambda(User user,
                                s_2 modifier,
                                r0_2 style,
                                q0_2 contentPadding,
                                String subtitle,
                                boolean enabled,
                                g70.b_2 config,
                                long timeout,
                                Function3 onClick,
                                int flags,
                                int flags2) {
        this.user = user;
        this.modifier = modifier;
        this.style = style;
        this.contentPadding = contentPadding;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.config = config;
        this.timeout = timeout;
        this.onClick = onClick;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        p1.q_2 composer = (p1.q_2) composerObj;
        // Only the first flag word gets its lowest bit set before h_2.J. For example, flags 8
        // becomes 9, while flags2 of 8 stays 8.
        int flags1 = h_2.J(this.flags | 1);
        int flags2 = h_2.J(this.flags2);
        se.p_2.i(this.user, this.modifier, this.style, this.contentPadding, this.subtitle, this.enabled, this.config, this.timeout, this.onClick, composer, flags1, flags2);
        return c0_2.a;
    }
}
