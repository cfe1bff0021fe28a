/*
 * Function0 that calls one of four static methods of com.braze.dispatch.f_2 on a stored f_2
 * instance, chosen by kind: 0 to c, 1 to a, 2 to d, any other to b.
 */
package app.braze.thunks;

import kotlin.jvm.functions.Function0;

public final class DispatchArgThunk implements Function0 {
    public final int kind;
    public final com.braze.dispatch.f_2 target;

    public DispatchArgThunk(com.braze.dispatch.f_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.dispatch.f_2.c(this.target);
            case 1:
                return com.braze.dispatch.f_2.a(this.target);
            case 2:
                return com.braze.dispatch.f_2.d(this.target);
            default:
                return com.braze.dispatch.f_2.b(this.target);
        }
    }
}
