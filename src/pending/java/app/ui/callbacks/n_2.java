package app.ui.callbacks;

import of0.v_2;

/**
 * An immutable link holding a v_2 and another n_2, forming a chain.
 */
public final class n_2 {
    public final v_2 a;
    public final n_2 b;

    public n_2(v_2 a, n_2 b) {
        this.a = a;
        this.b = b;
    }
}
