/*
 * Implements o_2 by holding the m passed to its constructor.
 */
package h0;

public final class l_2 implements o_2 {
    public final m a;

    public l_2(m source) {
        this.a = source;
    }
}
