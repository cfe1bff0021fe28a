package app.flow;

import defaults.DispatcherDefaults;

import dispatchers.DispatcherRegistry;

import dispatching.UnsafeDispatcher;

import scheduling.Scheduler;
import scheduling.UnsafeCoroutineScope;

/**
 * Abstract and holds only static fields, so it serves as a holder for two shared defaults and is
 * not instantiated.
 */
public abstract class FlowDefaults {
    public static final UnsafeDispatcher defaultDispatcher;

    public static final UnsafeCoroutineScope defaultScope;

    static {
        // Read only so that the registry is initialized before the fields below.
        Scheduler scheduler = DispatcherRegistry.scheduler;
        defaultDispatcher = DispatcherDefaults.dispatcher;
        defaultScope = UnsafeCoroutineScope.INSTANCE;
    }
}
