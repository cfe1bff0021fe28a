/*
 * Function0 pairing an untyped target with a long: invoke picks a callee by kind and casts target
 * to the type that callee expects before passing both values.
 */
package app.braze.calls;

import com.braze.Braze;
import com.braze.managers.f0_2;
import com.braze.managers.t0_2;
import com.braze.storage.u1_2;

import java.util.Map;

import timing.TimedSource;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.ws.RealWebSocket;

import kotlin.jvm.functions.Function0;

public final class ObjectLongThunk implements Function0 {
    public final int kind;
    public final long value;
    public final Object target;

    public ObjectLongThunk(Object target, long value, int kind) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The target's runtime type must match the kind, e.g. kind 3 needs an Http2Connection; a
        // mismatch throws ClassCastException when invoke runs, not at construction.
        switch (this.kind) {
            case 0: return com.braze.triggers.managers.h_2.b((com.braze.triggers.actions.g_2) this.target, this.value);
            case 1: return f0_2.a((f0_2) this.target, this.value);
            case 2: return t0_2.b((String) this.target, this.value);
            case 3: return Http2Connection.v((Http2Connection) this.target, this.value);
            case 4: return RealWebSocket.d((RealWebSocket) this.target, this.value);
            // Kind 5 is the only case that calls an instance method, valueAt, on the target
            // itself.
            case 5: return ((TimedSource) this.target).valueAt(this.value);
            case 6: return Braze.x0((Braze) this.target, this.value);
            // Kind 7 and any other value cast target to Map.Entry.
            default: return u1_2.a((Map.Entry) this.target, this.value);
        }
    }
}
