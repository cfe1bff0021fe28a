/*
 * State whose toString returns Skip; reuse the shared instance field.
 */
package app.state;

public final class SkipState extends AbstractState {
    public static final SkipState instance = new SkipState();

    @Override
    public final String toString() {
        return "Skip";
    }
}
