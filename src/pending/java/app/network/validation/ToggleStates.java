/*
 * Two shared ToggleState constants: off, built with false, and on, built with true.
 */
package app.network.validation;

public abstract class ToggleStates {

    public static final ToggleState off = new ToggleState(false);

    public static final ToggleState on = new ToggleState(true);

    public ToggleStates() {
    }
}
