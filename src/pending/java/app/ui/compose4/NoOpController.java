/*
 * Shared Controller whose start and cancel do nothing; use INSTANCE where a controller is required
 * but no work is wanted.
 */
package app.ui.compose4;

public final class NoOpController implements Controller {
    public static final NoOpController INSTANCE = new NoOpController();

    @Override
    public final void start() {
    }

    @Override
    public final void cancel() {
    }
}
