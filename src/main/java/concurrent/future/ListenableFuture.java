package concurrent.future;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A Future that can also run callbacks on an executor the caller picks.
 */
public interface ListenableFuture extends Future {

    /**
     * Registers a listener to be run on the given executor.
     *
     * @param listener the listener to run.
     * @param executor the executor to run the listener in.
     */
    void addListener(Runnable listener, Executor executor);
}
