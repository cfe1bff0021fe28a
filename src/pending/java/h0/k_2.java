/*
 * Owns the flow built by hg0.m.a(16, 1, DROP_OLDEST); a emits to it as a suspending call, and b
 * passes the item to o.
 */
package h0;

import coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import gg0.BufferOverflow;

import hg0.w0_2;

import kotlin.Unit;

/**
 * Publishes interactions through a shared flow that drops the oldest buffered item.
 */
public final class k_2 {
    public final w0_2 a = hg0.m.a(16, 1, BufferOverflow.DROP_OLDEST);

    public final Object a(j_2 interaction, Continuation continuation) {
        Object result = a.emit(interaction, continuation);
        // The suspension marker is passed up so the caller suspends; otherwise Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final void b(j_2 interaction) {
        a.o(interaction);
    }
}
