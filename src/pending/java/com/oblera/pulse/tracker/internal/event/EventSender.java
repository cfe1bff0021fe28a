package com.oblera.pulse.tracker.internal.event;

import android.content.Context;
import android.util.Log;

import com.oblera.pulse.tracker.internal.event.client.EventClient;
import com.oblera.pulse.tracker.internal.event.dispatcher.Batch;
import com.oblera.pulse.tracker.internal.event.dispatcher.DataCollectorServiceWrapper;
import com.oblera.pulse.tracker.internal.network.NetworkUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A single emit loop runs on the executor and keeps polling the event service. New events restart
 * the loop only if it has ended.
 */
public class EventSender implements EventClient.Listener {

    private static final long DEFAULT_SLEEP_INTERVAL_MS = 500;
    private static final long FAILED_SEND_SLEEP_INTERVAL_MS = 10000;
    private static final long NETWORK_UNAVAILABLE_SLEEP_INTERVAL_MS = 10000;

    private final EventService eventService;
    private final DataCollectorServiceWrapper dataCollectorServiceWrapper;
    private final Context appContext;
    private final ExecutorService executorService;

    // Sends events to data-collector every time something is in the cache

    private final AtomicBoolean isRunning = new AtomicBoolean(false);
    private final Long delayMillis = DEFAULT_SLEEP_INTERVAL_MS;
    private final Long networkUnavailableDelayMillis = NETWORK_UNAVAILABLE_SLEEP_INTERVAL_MS;
    private final Long failedSendDelayMillis = FAILED_SEND_SLEEP_INTERVAL_MS;

    public EventSender(
            final EventService eventService,
            final DataCollectorServiceWrapper collector,
            final Context appContext,
            final ExecutorService executorService) {
        this.eventService = eventService;
        this.dataCollectorServiceWrapper = collector;
        this.appContext = appContext;
        this.executorService = executorService;
    }
    /**
     * @return true if network appears to be connected, false otherwise
     */
    private boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(appContext);
    }


    /**
     * The main loop that sends events.
     */
    private void runEmitLoop() {
        // The loop has no normal exit; it ends only through an exception. An InterruptedException
        // from any sleep is logged by the inner catch and also ends it.
        try {
            try {
                while (true) {
                    // After this 10 s wait the loop does not re-check the network; it goes
                    // straight on to look for events and send.
                    if (!isNetworkAvailable()) {
                        Thread.currentThread().sleep(networkUnavailableDelayMillis);
                    }

                    // If there is no events sleep for the next batch
                    if (!eventService.hasEvents()) {
                        // While the queue is empty, the loop polls every 500 ms instead of ending,
                        // so the executor thread stays occupied.
                        Thread.currentThread().sleep(delayMillis);
                        continue;
                    }

                    // A failed batch is not deleted, so it is tried again after the 10 s pause.
                    boolean result = emitBatch();
                    if (result == false) {
                        Log.e("PULSE", "Problem emitting batch- see previous log messages");
                        Thread.currentThread().sleep(failedSendDelayMillis);
                    }

                }

            } catch (Exception e) {
                Log.e("PULSE", "Uncaughted exeption " + e.getMessage());
            }

        } catch (Throwable e) {
            // the loop ends silently; the running flag is reset below
        }
        // Resetting the flag lets the next startIfNecessary submit a new loop.
        isRunning.compareAndSet(true, false);
    }

    /**
     * Extracts next batch and synchronously (blocking) dispatches it.
     *
     * @return true if the collector answered 200 or 400 and the batch was removed, false otherwise
     */
    public boolean emitBatch() {

        Batch batch = eventService.getNextBatch();
        int code = dataCollectorServiceWrapper.dispatchEvents(batch);

        // A 400 also counts as handled, so that batch is deleted and never resent. Every other
        // code keeps the batch for a retry.
        if (code == 200 || code == 400) {
            eventService.delete(batch);
            return true;
        } else {
            Log.e("PULSE", "reponse code from collector  will retry"+code);
            return false;
        }

    }


    @Override
    public void onNewEvent() {
        startIfNecessary();
    }


    /**
     * The emit loop already running is interrupted by this call, and no new loop can be submitted.
     */
    public void shutdown(){
        this.executorService.shutdownNow();
    }

    public void startIfNecessary(){

        // The compare-and-set keeps concurrent onNewEvent calls from submitting a second loop
        // while one is running.
        if(isRunning.compareAndSet(false, true)){
            // Submit the emit loop to the executor
            executorService.submit(new Callable<Void>() {
                @Override
                public Void call() {
                    runEmitLoop();
                    return null;
                }
            });
        }
    }

}
