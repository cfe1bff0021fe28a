/*
 * Pairs a LayoutScope with an h_2 made by ChannelFactory.create(0, 7, null). close passes Unit to
 * that object's i method.
 */
package app.render;

import gg0.h_2;

import maps.ChannelFactory;

import v0.g_2;

import kotlin.Unit;

public final class SessionHandle implements g_2 {
    public final LayoutScope scope;
    public final h_2 job;

    public SessionHandle(LayoutScope layoutScope) {
        this.scope = layoutScope;
        this.job = ChannelFactory.create(0, 7, null);
    }

    @Override
    public final void close() {
        this.job.i(Unit.INSTANCE);
    }
}
