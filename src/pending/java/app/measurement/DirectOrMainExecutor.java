package app.measurement;

import java.util.concurrent.Executor;

import arch.TaskExecutors;

/**
 * The mode is fixed at construction. MeasurementApi always passes 0, so its callbacks run on the
 * calling thread with no main-thread hop.
 */
public final class DirectOrMainExecutor implements Executor {
    public final int mode;

    public DirectOrMainExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Mode 0 runs the task inline; any other mode hands it to the main-thread executor.
        switch (mode) {
            case 0:
                runnable.run();
                return;
            default:
                TaskExecutors.getInstance().delegate.mainExecutor.execute(runnable);
                return;
        }
    }
}
