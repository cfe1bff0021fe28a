/*
 * Function0 with no captured values: kind alone selects one of twenty-nine parameterless static
 * functions across the dispatch and trigger manager packages, while the default branch instead
 * returns Boolean.TRUE after touching FloatConstants.
 */
package app.braze.thunks;

import com.braze.dispatch.h_2;

import app.complaint.FloatConstants;

import kotlin.jvm.functions.Function0;

public final class NoArgThunk implements Function0 {
    public final int kind;

    /**
     * kind is stored unchecked; its meaning exists only in the switch below, so reordering cases
     * changes what each kind runs.
     */
    public NoArgThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Cases are grouped by class: 0 and 1 dispatch c_2, 2 e_2, 3 to 8 dispatch f_2, 9 g_2, 10
        // to 13 dispatch h_2, 14 and 15 triggers a_2, 16 b_2, 17 triggers c_2, 18 to 27 triggers
        // f_2, 28 triggers h_2.
        switch (this.kind) {
            case 0: return com.braze.dispatch.c_2.a();
            case 1: return com.braze.dispatch.c_2.b();
            case 2: return com.braze.dispatch.e_2.a();
            case 3: return com.braze.dispatch.f_2.a();
            case 4: return com.braze.dispatch.f_2.j();
            case 5: return com.braze.dispatch.f_2.g();
            case 6: return com.braze.dispatch.f_2.h();
            case 7: return com.braze.dispatch.f_2.d();
            case 8: return com.braze.dispatch.f_2.e();
            case 9: return com.braze.dispatch.g_2.a();
            case 10: return h_2.d();
            case 11: return h_2.c();
            case 12: return h_2.b();
            case 13: return h_2.a();
            case 14: return com.braze.triggers.managers.a_2.b();
            case 15: return com.braze.triggers.managers.a_2.a();
            case 16: return com.braze.triggers.managers.b_2.a();
            case 17: return com.braze.triggers.managers.c_2.a();
            case 18: return com.braze.triggers.managers.f_2.m();
            case 19: return com.braze.triggers.managers.f_2.n();
            case 20: return com.braze.triggers.managers.f_2.d();
            case 21: return com.braze.triggers.managers.f_2.c();
            case 22: return com.braze.triggers.managers.f_2.j();
            case 23: return com.braze.triggers.managers.f_2.e();
            case 24: return com.braze.triggers.managers.f_2.f();
            case 25: return com.braze.triggers.managers.f_2.k();
            case 26: return com.braze.triggers.managers.f_2.h();
            case 27: return com.braze.triggers.managers.f_2.i();
            case 28: return com.braze.triggers.managers.h_2.b();
            // Kind 29 and any out-of-range value, including negatives, land here; the result is
            // Boolean.TRUE whatever FloatConstants.value holds.
            default: {
                // Read only for its class initialization side effect.
                float value = FloatConstants.value;
                return Boolean.TRUE;
            }
        }
    }
}
