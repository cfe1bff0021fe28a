package com.oblera.pulse.tracker.internal;

import android.os.HandlerThread;

import com.google.gson.JsonObject;
import com.oblera.pulse.tracker.Transform;
import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.config.ConfigurationManager;
import com.oblera.pulse.tracker.internal.event.client.EventClient;
import com.oblera.pulse.tracker.internal.event.dispatcher.DispatchManager;
import com.oblera.pulse.tracker.internal.identity.client.IdentityClient;
import com.oblera.pulse.tracker.internal.identity.livedata.LiveDataManager;
import com.oblera.pulse.tracker.internal.identity.manager.IdentificationManager;
import com.oblera.pulse.tracker.internal.network.NetworkTaskManager;
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;
import com.oblera.pulse.tracker.internal.utils.AssertionUtils;
import com.oblera.pulse.tracker.internal.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Holds one tracker runtime per process and routes public tracking calls to the clients and
 * managers it receives through inject. Until inject has run, postEvent, resetEnvironmentId,
 * setTracking, setUserAnonymous and setUserIdentified park Runnables in a FIFO queue under the
 * engine lock. Inject then replays them in call order, sets isInitialized and triggers
 * configuration. Global transforms are a separately locked list that rewrites event JSON in
 * insertion order. When the enable_advanced_testing option is set, each getInstance call builds a
 * fresh engine without starting the two HandlerThreads and without touching the shared singleton.
 */
public final class Engine {

    /**
     * The field is volatile so the unlocked first read in getInstance sees a fully constructed
     * engine.
     */
    private static volatile Engine instance;
    /**
     * Guarded by its own monitor rather than the engine lock, so transform calls never wait on
     * initialization replay.
     */
    private final List<Transform> globalTransforms = new ArrayList<>();
    private final PulseEnvironment pulseEnvironment;
    /**
     * Holds calls deferred before inject; it is read and written only while holding the engine
     * lock.
     */
    private final Queue<Runnable> runnables;
    /**
     * These seven references stay null until inject sets them. The public ...Internal methods and
     * retryNetworkOperations use them directly, without the init queue.
     */
    private ConfigurationManager configurationManager;
    private DispatchManager dispatchManager;
    private EventClient eventClient;
    private IdentificationManager identificationManager;
    private IdentityClient identityClient;
    private LiveDataManager liveDataManager;
    private NetworkTaskManager networkTaskManager;
    /**
     * Volatile so the fast path in each deferred method can skip the lock once replay is done; it
     * is written only inside processQueuedRunnablesAndConfigure.
     */
    private volatile boolean isInitialized;
    private final Initializer initializer;

    private Engine(PulseEnvironment pulseEnvironment) {
        this.pulseEnvironment = pulseEnvironment;
        this.runnables = new LinkedList<>();
        // With advanced testing, the initializer gets wrappers created from a null looper.
        // Otherwise both HandlerThreads are started first, because their loopers must exist before
        // the wrappers are made.
        if (Boolean.TRUE.equals(pulseEnvironment.getConfigurationOption("enable_advanced_testing"))) {
            this.initializer = new Initializer(this, HandlerWrapper.create(null), HandlerWrapper.create(null));
        } else {
            HandlerThread businessThread = new HandlerThread("BusinessThread", 1);
            businessThread.start();
            HandlerThread clientThread = new HandlerThread("ClientThread", 1);
            clientThread.start();
            this.initializer = new Initializer(this, HandlerWrapper.create(businessThread.getLooper()), HandlerWrapper.create(clientThread.getLooper()));
        }
    }

    /**
     * Initialization is started right after construction, so the returned engine may still be
     * queuing calls until inject runs.
     */
    private static Engine createInstance(PulseEnvironment pulseEnvironment) {
        Engine engine = new Engine(pulseEnvironment);
        engine.initialize();
        return engine;
    }

    /**
     * Uses double-checked locking, so only the first environment passed in is used. For example,
     * calling with A and then with B returns the engine built from A both times. Advanced testing
     * is checked on the given environment and bypasses the cache entirely.
     */
    public static Engine getInstance(PulseEnvironment pulseEnvironment) {
        if (Boolean.TRUE.equals(pulseEnvironment.getConfigurationOption("enable_advanced_testing"))) {
            return createInstance(pulseEnvironment);
        }
        Engine engine = Engine.instance;
        if (engine == null) {
            synchronized (Engine.class) {
                engine = Engine.instance;
                if (engine == null) {
                    engine = createInstance(pulseEnvironment);
                    Engine.instance = engine;
                }
            }
        }
        return engine;
    }

    private void initialize() {
        initializer.start();
    }

    /**
     * Follows the same fast-path, lock and queue pattern as the other deferred methods. The latch
     * travels inside the queued Runnable, so a blocking caller keeps waiting even when the event
     * was deferred.
     */
    private void postEventWithLatch(final String event, final CountDownLatch latch) {
        if (this.isInitialized) {
            postEventInternal(event, latch);
        } else {
            synchronized (this) {
                if (this.isInitialized) {
                    postEventInternal(event, latch);
                } else {
                    this.runnables.add(new Runnable() {
                        @Override
                        public void run() {
                            postEventInternal(event, latch);
                        }
                    });
                }
            }
        }
    }

    /**
     * Replay runs under the engine lock before isInitialized is set. A concurrent call that saw
     * false therefore waits on the lock, then sees true and runs after every queued call, which
     * keeps call order. A second inject finds the flag already set and neither replays nor
     * configures again.
     */
    private void processQueuedRunnablesAndConfigure() {
        AssertionUtils.assertNotNull("IdentityClient is null.", this.identityClient);
        AssertionUtils.assertNotNull("EventClient is null.", this.eventClient);
        AssertionUtils.assertNotNull("NetworkTaskManager is null.", this.networkTaskManager);
        AssertionUtils.assertNotNull("ConfigurationManager is null.", this.configurationManager);
        synchronized (this) {
            if (!this.isInitialized) {
                while (!this.runnables.isEmpty()) {
                    Runnable runnable = this.runnables.remove();
                    runnable.run();
                }
                this.isInitialized = true;
                this.configurationManager.configure();
            }
        }
    }

    /**
     * Duplicates are detected with equals and rejected with IllegalArgumentException, so each
     * transform appears at most once.
     */
    public void addGlobalTransform(Transform transform) {
        ObjectUtils.requireNonNull(transform);
        synchronized (globalTransforms) {
            if (globalTransforms.contains(transform)) {
                throw new IllegalArgumentException("global transforms already contains this transformer");
            }
            globalTransforms.add(transform);
        }
    }

    /**
     * Chains the transforms: each one receives the previous one's output, so with T1 added before
     * T2 the result is T2(T1(event)). With an empty list the input is returned unchanged.
     */
    public JsonObject applyGlobalTransform(JsonObject event) {
        synchronized (globalTransforms) {
            for (Transform transform : globalTransforms) {
                event = transform.apply(event, pulseEnvironment);
            }
        }
        return event;
    }

    public PulseEnvironment getPulseEnvironment() {
        return pulseEnvironment;
    }

    /**
     * Completes initialization by storing every manager and then replaying queued calls. It must
     * run only once all seven are ready, since replayed calls use identityClient and eventClient.
     */
    public void inject(IdentityClient identityClient, EventClient eventClient, NetworkTaskManager networkTaskManager, ConfigurationManager configurationManager, IdentificationManager identificationManager, DispatchManager dispatchManager, LiveDataManager liveDataManager) {
        this.identityClient = identityClient;
        this.eventClient = eventClient;
        this.networkTaskManager = networkTaskManager;
        this.configurationManager = configurationManager;
        this.identificationManager = identificationManager;
        this.dispatchManager = dispatchManager;
        this.liveDataManager = liveDataManager;
        processQueuedRunnablesAndConfigure();
    }

    public void postEvent(final String event) {
        postEventWithLatch(event, null);
    }

    /**
     * Timeout and unit must both be null, which waits without limit, or both be set. Returns
     * silently on timeout, so the caller cannot tell whether the event was handled; an
     * interruption returns with the thread's interrupt flag set again.
     */
    public void postEventBlocking(String json, Long timeout, TimeUnit unit) {
        boolean areNull = timeout == null && unit == null;
        boolean areNotNull = timeout != null && unit != null;
        boolean timeoutIsValid = areNull || areNotNull;
        AssertionUtils.assertTrue("If you want to set timeout, you must provide both value and unit. Provided timeout: " + timeout + ", unit: " + unit, timeoutIsValid);
        // The latch has one count, handed to EventClient.put with the event. The wait ends when
        // the latch is counted down or the timeout passes.
        CountDownLatch latch = new CountDownLatch(1);
        postEventWithLatch(json, latch);
        try {
            if (timeout != null) {
                latch.await(timeout, unit);
            } else {
                latch.await();
            }
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Bypasses the init queue, so calling it before inject reaches an unset eventClient.
     */
    public void postEventInternal(final String event, CountDownLatch latch) {
        ObjectUtils.requireNonNull(this.eventClient).put(event, latch);
    }

    /**
     * Removing a transform that is not in the list leaves the list unchanged.
     */
    public void removeGlobalTransform(Transform transform) {
        ObjectUtils.requireNonNull(transform);
        synchronized (globalTransforms) {
            globalTransforms.remove(transform);
        }
    }

    public void resetEnvironmentId() {
        if (this.isInitialized) {
            resetEnvironmentIdInternal();
        } else {
            synchronized (this) {
                if (this.isInitialized) {
                    resetEnvironmentIdInternal();
                } else {
                    this.runnables.add(new Runnable() {
                        @Override
                        public void run() {
                            resetEnvironmentIdInternal();
                        }
                    });
                }
            }
        }
    }

    public void resetEnvironmentIdInternal() {
        ObjectUtils.requireNonNull(this.identityClient).resetEnvironmentId();
    }

    /**
     * Unlike the other public calls this one is never deferred, so it relies on inject having
     * already run.
     */
    public void retryNetworkOperations() {
        ObjectUtils.requireNonNull(this.networkTaskManager).retryNetworkOperations();
    }

    public void setTracking(final boolean doTracking) {

        if (this.isInitialized) {
            setTrackingInternal(doTracking);
        } else {
            synchronized (this) {
                if (this.isInitialized) {
                    setTrackingInternal(doTracking);
                } else {
                    this.runnables.add(new Runnable() {
                        @Override
                        public void run() {
                            setTrackingInternal(doTracking);
                        }
                    });
                }
            }
        }
    }

    public void setTrackingInternal(boolean doTracking) {
        // 1 when tracking is on, 2 when it is off.
        int value = doTracking ? 1 : 2;
        ObjectUtils.requireNonNull(this.identityClient).setTracking(value);
    }

    /**
     * An anonymous user is expressed as a null user id and goes through the same deferred path as
     * setUserIdentified.
     */
    public void setUserAnonymous() {
        if (this.isInitialized) {
            setUserIdInternal(null);
        } else {
            synchronized (this) {
                if (this.isInitialized) {
                    setUserIdInternal(null);
                } else {
                    this.runnables.add(new Runnable() {
                        @Override
                        public void run() {
                            setUserIdInternal(null);
                        }
                    });
                }
            }
        }
    }

    public void setUserIdInternal(String userId) {
        ObjectUtils.requireNonNull(this.identityClient).setUserId(userId);
    }

    /**
     * The id is passed on as given; no formatting or validation happens in this method.
     */
    public void setUserIdentified(final String sdrnFormattedUserId) {
        if (this.isInitialized) {
            setUserIdInternal(sdrnFormattedUserId);
        } else {
            synchronized (this) {
                if (this.isInitialized) {
                    setUserIdInternal(sdrnFormattedUserId);
                } else {
                    this.runnables.add(new Runnable() {
                        @Override
                        public void run() {
                            setUserIdInternal(sdrnFormattedUserId);
                        }
                    });
                }
            }
        }
    }
}
