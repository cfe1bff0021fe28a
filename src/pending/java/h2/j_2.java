package h2;

import c3.j0_2;

import layout.r_2;

import kotlin.jvm.functions.Function1;

/**
 * Draw node that only runs its block; the block decides whether to draw the content.
 */
public final class j_2 extends r_2 implements c3.n_2 {
    public Function1 o;

    @Override
    public final void g0(j0_2 scope) {
        // scope.b is not called here, so content is drawn only if the block does it.
        this.o.invoke(scope);
    }
}
