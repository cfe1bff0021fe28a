/*
 * Builds the dependency modules and hands their components to the engine on the business thread.
 * The constructor prepares one runnable that calls buildModules and then injectEngine. start only
 * posts that runnable to the business-thread handler, so building and injection happen there
 * rather than on the caller's thread. The client-thread handler is only forwarded to the module
 * builder.
 */
package com.oblera.pulse.tracker.internal;

import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;

/**
 * Does actual initialization, isolated into a separate class.
 */
class Initializer {

    private final Engine engine;
    private final HandlerWrapper businessThreadHandler;
    private final HandlerWrapper clientThreadHandler;
    private final Runnable internalRunnable;

    public Initializer(final Engine engine, final HandlerWrapper businessThreadHandler, final HandlerWrapper clientThreadHandler) {
        this.engine = engine;
        this.businessThreadHandler = businessThreadHandler;
        this.clientThreadHandler = clientThreadHandler;
        // Created once, so repeated start calls post this same runnable instance.
        this.internalRunnable = new Runnable() {
            @Override
            public void run() {
                injectEngine(buildModules());
            }
        };
    }

    public DiModuleBuilder buildModules() {
        return new DiModuleBuilder(engine.getPulseEnvironment(), businessThreadHandler, clientThreadHandler);
    }

    public void injectEngine(DiModuleBuilder module) {
        engine.inject(
                module.getIdentityClient(),
                module.getEventClient(),
                module.getNetworkTaskManager(),
                module.getConfigurationManager(),
                module.getIdentificationManager(),
                module.getDispatchManager(),
                module.getLiveDataManager());
    }

    public void start() {
        businessThreadHandler.post(internalRunnable);
    }

}
