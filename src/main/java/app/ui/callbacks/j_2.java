/*
 * Holds a shared j_2 in a and a shared l_2 in b.
 */
package app.ui.callbacks;

public final class j_2 {
    public static final j_2 a = new j_2();
    public static final l_2 b = new l_2();
}
