/*
 * Stateless failure state, used through one shared instance.
 */
package app.suburbs;

public final class Failure extends FailureState {
    public static final Failure instance = new Failure();
}
