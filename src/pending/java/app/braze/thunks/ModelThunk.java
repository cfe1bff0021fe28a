/*
 * Function0 over one k_2 model: kind picks among nine static functions, five of them on q_2 for
 * kinds 2 to 6, and the model is passed to each unchanged.
 */
package app.braze.thunks;

import com.braze.dispatch.h_2;
import com.braze.managers.c0_2;
import com.braze.managers.q_2;
import com.braze.models.k_2;
import com.braze.storage.d1_2;
import com.braze.storage.j_2;

import kotlin.jvm.functions.Function0;

public final class ModelThunk implements Function0 {
    public final int kind;
    public final k_2 target;

    public ModelThunk(k_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return h_2.a(this.target);
            case 1: return c0_2.b(this.target);
            case 2: return q_2.b(this.target);
            case 3: return q_2.c(this.target);
            case 4: return q_2.d(this.target);
            case 5: return q_2.e(this.target);
            case 6: return q_2.f(this.target);
            case 7: return d1_2.b(this.target);
            // Kind 8 and all values outside 0 to 7 reach j_2.c.
            default: return j_2.c(this.target);
        }
    }
}
