/*
 * Inherits d_2's constant a and adds b, bound to j_2.a.
 */
package app.ui.callbacks;

public interface k_2 extends d_2 {
    j_2 b = j_2.a;
}
