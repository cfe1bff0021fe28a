/*
 * Function0 holding two longs: invoke forwards start then end to c_2.a when kind is 0, otherwise
 * to Braze.N, and returns the callee's result.
 */
package app.braze.calls;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class LongPairThunk implements Function0 {
    public final int kind;
    public final long start;
    public final long end;

    public LongPairThunk(long start, long end, int kind) {
        this.kind = kind;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return com.braze.triggers.managers.c_2.a(this.start, this.end);
            default: return Braze.N(this.start, this.end);
        }
    }
}
