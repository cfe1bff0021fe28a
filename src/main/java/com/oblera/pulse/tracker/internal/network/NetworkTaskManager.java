package com.oblera.pulse.tracker.internal.network;

import android.content.Context;

import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;

import java.util.LinkedList;
import java.util.List;

/**
 * It is responsible for executing network operations ({@link Task}s) in a business thread.
 * Subclasses observe the connection status and inform about
 * an opportunity to executing pending network operations.
 */
public abstract class NetworkTaskManager {
    private final Context appContext;
    private final HandlerWrapper businessThreadHandler;
    private final BackoffStrategy backoffStrategy;
    private final Runnable resetStateRunnable;
    private final Runnable executeTasksRunnable;
    /**
     * Unsynchronized, so every access, including enqueue, is expected on the business thread.
     */
    private final List<Task> enqueuedTasks;
    /**
     * Consecutive failures since the last success or reset; it selects the backoff delay.
     */
    private int failedAttemptCount;

    /**
     * Creates {@link NetworkTaskManager} in its default state, waiting for a opportunity to execute queued tasks.
     * All the network operations happen exclusively in given {@link HandlerWrapper}; preferably a background thread.
     *
     * @param appContext           The parent application context.
     * @param businessThreadHandler The thread that will execute network operations.
     * @param backoffStrategy      The backoff strategy used to delay network operations in case of failures.
     */
    public NetworkTaskManager(final Context appContext, final HandlerWrapper businessThreadHandler,
                              BackoffStrategy backoffStrategy) {
        this.appContext = appContext;
        this.businessThreadHandler = businessThreadHandler;
        this.backoffStrategy = backoffStrategy;

        resetStateRunnable = new Runnable() {
            @Override
            public void run() {
                resetState();
            }
        };
        executeTasksRunnable = new Runnable() {
            @Override
            public void run() {
                executeTasks();
            }
        };
        enqueuedTasks = new LinkedList<Task>();
        failedAttemptCount = 0;
    }

    /**
     * Should be called after constructor. It bounds any necessary OS listener to the
     * current state of the application object.
     */
    public final void init() {
        // Kept out of the constructor because observeNetwork is abstract. A subclass's fields,
        // such as its receiver, are assigned only after the super constructor returns.
        observeNetwork(appContext);
    }

    /**
     * This method should track network changes and call {@link #postConnectionAvailable()}
     * when the network becomes available.
     *
     * @param context The app context
     */
    public abstract void observeNetwork(Context context);

    private void executeTasksAfterDelay() {
        long backoffDelay = backoffStrategy.getBackoffDelay(failedAttemptCount);
        businessThreadHandler.postDelayed(executeTasksRunnable, backoffDelay);
    }

    public void enqueue(Task task) {
        enqueuedTasks.add(task);
        // Only the empty-to-one transition schedules a run. With more items a run is already
        // pending or in progress and will drain the queue.
        if (enqueuedTasks.size() == 1) {
            executeTasksAfterDelay();
        }
    }

    /**
     * This method will execute enqueued {@link Task}s.
     * If execution fails, the task stays in the queue and {@link #rescheduleAfterFailure()}
     * will be called.
     * <p>
     * It must run on a business thread.
     */
    public void executeTasks() {
        // Enqueued tasks could've been already executed in case a new broadcast in
        // received too soon. We don't care about this runnable anymore so we just remove it.
        businessThreadHandler.removeCallbacks(executeTasksRunnable);
        // Tasks run strictly in order. A result of 2 leaves the failing task at the head to be
        // retried first; any other result removes it.
        while (!enqueuedTasks.isEmpty()) {
            Task task = enqueuedTasks.get(0);
            // Task has reported a failure (result 2) but there are still enqueued tasks to execute
            if (task.executeWithConnection() == 2) {
                break;
            }
            enqueuedTasks.remove(task);
            failedAttemptCount = 0;
        }
        // No more enqueued tasks => reset the state and return
        if (enqueuedTasks.isEmpty()) {
            failedAttemptCount = 0;
            return;
        }
        // Something failed and we are not done yet
        failedAttemptCount++;
        // With the count just raised, the first failure asks the backoff strategy for attempt 1
        // and the next for attempt 2.
        rescheduleAfterFailure();
    }

    /**
     * Schedule at a later time {@link #executeTasks()} if there are still tasks.
     * <p>
     * On a business thread.
     */
    public void rescheduleAfterFailure() {
        executeTasksAfterDelay();
    }

    /**
     * This method will reset the internal state marking the network operations as unpaused.
     * <p>
     * On a business thread.
     */
    public void resetState() {
        // Dropping a pending run before rescheduling keeps at most one executeTasks scheduled.
        businessThreadHandler.removeCallbacks(executeTasksRunnable);
        failedAttemptCount = 0;
        if (!enqueuedTasks.isEmpty()) {
            executeTasksAfterDelay();
        }
    }

    /**
     * A subscriber can announce that the connection is (presumably) back. If there are pending
     * network operations then they will try to execute again.
     */
    public void postConnectionAvailable() {
        businessThreadHandler.post(resetStateRunnable);
    }

    /**
     * Can be used to manually force a retry on a failed network operation.
     */
    public void retryNetworkOperations() {
        // Runs resetState on the calling thread, so callers must already be on the business
        // thread.
        resetState();
    }
}
