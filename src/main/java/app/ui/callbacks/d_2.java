/*
 * Binds interface constant a to the l_2 instance kept in j_2.b.
 */
package app.ui.callbacks;

public interface d_2 {
    l_2 a = j_2.b;
}
