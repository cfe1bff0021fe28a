/*
 * Stateless empty state, used through one shared instance.
 */
package app.suburbs;

public final class Empty extends EmptyState {
    public static final Empty instance = new Empty();
}
