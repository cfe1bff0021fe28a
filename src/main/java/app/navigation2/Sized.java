/*
 * Lets any implementer report its size as a plain int.
 */
package app.navigation2;

public interface Sized {
    int size();
}
