package com.oblera.pulse.tracker.internal.network;

/**
 * A network operation NetworkTaskManager runs in order (the first commit calls it and lacks it).
 */
public interface Task {
    /** Runs the operation; 2 reports a failure (the task stays queued and is retried), 1 that it is done. */
    int executeWithConnection();
}
