/*
 * Exposes one eagerly created instance in a and declares nothing else.
 */
package app.ui.callbacks;

public final class f_2 {
    public static final f_2 a = new f_2();
}
