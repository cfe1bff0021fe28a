package h2;

import c3.j0_2;

import layout.r_2;

import kotlin.jvm.functions.Function1;

/**
 * Draw node that runs its block and then draws the content.
 */
public final class d_2 extends r_2 implements c3.n_2 {
    public Function1 o;

    @Override
    public final void g0(j0_2 scope) {
        this.o.invoke(scope);
        // Content is drawn after the block, so it appears on top of the block's output.
        scope.b();
    }
}
