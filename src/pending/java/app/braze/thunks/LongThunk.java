/*
 * Function0 over a single long: invoke uses kind to choose one of ten static one-argument
 * functions across the dispatch, trigger manager, manager and outgoing event packages and returns
 * its result.
 */
package app.braze.thunks;

import com.braze.managers.f0_2;
import com.braze.managers.i_2;
import com.braze.managers.m;
import com.braze.managers.q_2;
import com.braze.managers.r_2;
import com.braze.managers.v_2;

import kotlin.jvm.functions.Function0;

public final class LongThunk implements Function0 {
    public final int kind;
    public final long value;

    public LongThunk(long value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return com.braze.dispatch.f_2.c(this.value);
            case 1: return com.braze.triggers.managers.d_2.a(this.value);
            case 2: return com.braze.triggers.managers.f_2.a(this.value);
            case 3: return f0_2.a(this.value);
            case 4: return i_2.a(this.value);
            case 5: return m.a(this.value);
            case 6: return q_2.b(this.value);
            case 7: return r_2.a(this.value);
            case 8: return v_2.a(this.value);
            // Kind 9 and any value outside 0 to 8 reach the outgoing event a_2.b.
            default: return com.braze.models.outgoing.event.a_2.b(this.value);
        }
    }
}
