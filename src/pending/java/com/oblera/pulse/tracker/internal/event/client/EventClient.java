/*
 * Takes event JSON from callers, turns it into stored events and tells listeners that new events
 * exist. put records the current identity id at once, then on the client thread checks whether
 * that identity is ready; if it is, the save runs there, otherwise the save is parked in
 * notReadyEvents until onIdentificationDone finds the identity ready. Saving builds the event
 * through EventFactory, stores it in EventDao when it fits a batch, counts down the caller's
 * optional latch and posts notifyListeners to the business thread.
 */
package com.oblera.pulse.tracker.internal.event.client;

import android.util.Log;

import com.oblera.pulse.tracker.internal.event.dispatcher.Batch;
import com.oblera.pulse.tracker.internal.identity.manager.IdentificationManager;
import com.oblera.pulse.tracker.internal.identity.reference.IdentityHolder;
import com.oblera.pulse.tracker.internal.repository.Event;
import com.oblera.pulse.tracker.internal.repository.EventDao;
import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;
import com.oblera.pulse.tracker.internal.utils.SafeList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class EventClient implements IdentificationManager.Listener {

    private final EventDao eventDao;
    private final IdentityHolder identityHolder;
    private final List<CountDownLatch> latches;
    private final HandlerWrapper businessThreadHandler;
    private final HandlerWrapper clientThreadHandler;
    private final EventFactory eventFactory;
    /**
     * Saves waiting for their identity to become ready; guarded by synchronizing on the list
     * itself, since both the ready check and pruneNotReadyEvents touch it.
     */
    private final List<SaveEventWithDependentIdentity> notReadyEvents;
    private final SafeList<Listener> listeners;
    private final Runnable notifyListenersRunnable;

    public EventClient(HandlerWrapper businessThreadHandler,
                       HandlerWrapper clientThreadHandler,
                       EventFactory eventFactory,
                       EventDao eventDao,
                       IdentityHolder identityHolder) {
        this.businessThreadHandler = businessThreadHandler;
        this.clientThreadHandler = clientThreadHandler;
        this.eventFactory = eventFactory;
        this.eventDao = eventDao;
        this.identityHolder = identityHolder;
        this.latches = new LinkedList<>();
        this.notReadyEvents = new ArrayList<>();
        this.listeners = new SafeList<>();
        // One shared runnable, so every save posts the same object to the business thread.
        this.notifyListenersRunnable = new Runnable() {
            @Override
            public void run() {
                notifyListeners();
            }
        };
    }

    private void addToDbAndNotify(final String json, final CountDownLatch latch) {
        // Read on the caller's thread, so the event belongs to the identity current at put time
        // even if another identity becomes current before the save runs.
        final long id = identityHolder.getCurrentIdentityId();
        final Runnable saveEventRunnable = new Runnable() {
            @Override
            public void run() {
                // The identity is fetched again when the save runs, so isTrackingAllowed reflects
                // its state then, not at put time.
                Identity identity = identityHolder.getIdentity(id);
                // When tracking is not allowed the event is dropped and the latch is still counted
                // down.
                if (identity.isTrackingAllowed()) {
                    final Event event = eventFactory.create(json, identity);
                    saveEvent(event, latch);
                } else {
                    Log.d("PULSE", "Skipping event tracking not allowed");
                    if (latch != null) {
                        latch.countDown();
                    }
                }
            }
        };
        final SaveEventWithDependentIdentity saveEvent = new SaveEventWithDependentIdentity(saveEventRunnable, id);
        Runnable readyCheckRunnable = new Runnable() {
            @Override
            public void run() {
                // A ready identity saves right away by posting again to the client thread;
                // otherwise the save waits for pruneNotReadyEvents.
                if (identityHolder.getIdentity(id).isReady()) {
                    clientThreadHandler.post(saveEventRunnable);
                } else {
                    synchronized (notReadyEvents) {
                        notReadyEvents.add(saveEvent);
                    }
                }
            }
        };
        clientThreadHandler.post(readyCheckRunnable);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void notifyListeners() {
        for (Listener listener : listeners) {
            listener.onNewEvent();
        }
    }

    @Override
    public void onIdentificationDone() {
        pruneNotReadyEvents();
    }

    /**
     * Posts the save of each waiting entry whose identity is now ready and drops it from the list;
     * entries still not ready stay for a later identification. Saves are posted in the order they
     * were parked.
     */
    public void pruneNotReadyEvents() {
        synchronized (notReadyEvents) {
            if (!notReadyEvents.isEmpty()) {
                Iterator<SaveEventWithDependentIdentity> iterator = notReadyEvents.iterator();
                while (iterator.hasNext()) {
                    SaveEventWithDependentIdentity entry = iterator.next();
                    if (identityHolder.getIdentity(entry.getIdentityId()).isReady()) {
                        clientThreadHandler.post(entry.getSaveEventRunnable());
                        iterator.remove();
                    }
                }
            }
        }
    }

    public void put(String json, CountDownLatch latch) {
        addToDbAndNotify(json, latch);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * The latch is counted down and listeners are notified whether or not the event was stored, so
     * a caller waiting on the latch is released even for an oversized event.
     */
    public void saveEvent(Event event, CountDownLatch latch) {
        if (Batch.hasSuitableLength(event)) {
            this.eventDao.add(event);
        } else {
            Log.e("PULSE", "event too big " + event.body);
        }
        if (latch != null) {
            latch.countDown();
        }
        businessThreadHandler.post(notifyListenersRunnable);
    }

    /**
     * Pairs a parked save with the identity id it waits on.
     */
    public static class SaveEventWithDependentIdentity {
        private Runnable saveEventRunnable;
        private long identityId;

        public SaveEventWithDependentIdentity(Runnable saveEventRunnable, long identityId) {
            this.saveEventRunnable = saveEventRunnable;
            this.identityId = identityId;
        }

        public long getIdentityId() {
            return identityId;
        }

        public Runnable getSaveEventRunnable() {
            return saveEventRunnable;
        }
    }

    public interface Listener {
        void onNewEvent();
    }
}
