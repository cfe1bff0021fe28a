/*
 * Holds one shared DefaultState, created in the static initializer when the class is first
 * initialised.
 */
package app.defaults;

public final class DefaultState extends AppState {

    public static final DefaultState INSTANCE;

    static {
        DefaultState defaultState = new DefaultState();
        INSTANCE = defaultState;
    }
}
