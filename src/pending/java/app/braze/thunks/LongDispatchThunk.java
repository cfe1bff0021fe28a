/*
 * Function0 holding a long and an f_2 target: kind 0 calls f_2.a and any other kind f_2.b, each
 * with the long first and the target second.
 */
package app.braze.thunks;

import kotlin.jvm.functions.Function0;

public final class LongDispatchThunk implements Function0 {
    public final int kind;
    public final long value;
    public final com.braze.dispatch.f_2 target;

    public LongDispatchThunk(long value, com.braze.dispatch.f_2 target, int kind) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return com.braze.dispatch.f_2.a(this.value, this.target);
            default: return com.braze.dispatch.f_2.b(this.value, this.target);
        }
    }
}
