/*
 * Stateless loading state, used through one shared instance.
 */
package app.suburbs;

public final class Loading extends LoadingState {
    public static final Loading instance = new Loading();
}
