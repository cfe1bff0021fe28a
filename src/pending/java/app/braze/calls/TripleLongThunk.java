/*
 * Function0 holding three longs, with kind as the first constructor argument: invoke forwards
 * first, second and third in that order to c_2.a for kind 0 and to r_2.a otherwise.
 */
package app.braze.calls;

import com.braze.managers.r_2;

import kotlin.jvm.functions.Function0;

public final class TripleLongThunk implements Function0 {
    public final int kind;
    public final long first;
    public final long second;
    public final long third;

    public TripleLongThunk(int kind, long first, long second, long third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return com.braze.triggers.managers.c_2.a(this.first, this.second, this.third);
            default: return r_2.a(this.first, this.second, this.third);
        }
    }
}
