/*
 * Wires the tracker's dependency modules from a PulseEnvironment and two thread wrappers, then
 * exposes the top-level managers and clients those modules provide. The constructor creates each
 * module exactly once, in an order where every module receives only modules already built, so the
 * sequence doubles as the dependency graph. Environment, repository and threads come first;
 * identity, network and configuration follow; identification, events, dispatching and live data
 * come last. Each getter delegates to a single provide method, and whether that returns a shared
 * or a new object is decided by the module, not here.
 */
package com.oblera.pulse.tracker.internal;

import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.config.ConfigurationDiModule;
import com.oblera.pulse.tracker.internal.config.ConfigurationManager;
import com.oblera.pulse.tracker.internal.event.client.EventClient;
import com.oblera.pulse.tracker.internal.event.client.EventClientDiModule;
import com.oblera.pulse.tracker.internal.event.dispatcher.DispatchManager;
import com.oblera.pulse.tracker.internal.event.dispatcher.DispatcherDiModule;
import com.oblera.pulse.tracker.internal.identity.client.IdentityClient;
import com.oblera.pulse.tracker.internal.identity.client.IdentityClientDiModule;
import com.oblera.pulse.tracker.internal.identity.livedata.LiveDataDiModule;
import com.oblera.pulse.tracker.internal.identity.livedata.LiveDataManager;
import com.oblera.pulse.tracker.internal.identity.manager.IdentificationDiModule;
import com.oblera.pulse.tracker.internal.identity.manager.IdentificationManager;
import com.oblera.pulse.tracker.internal.identity.reference.IdentityHolderDiModule;
import com.oblera.pulse.tracker.internal.network.NetworkDiModule;
import com.oblera.pulse.tracker.internal.network.NetworkTaskManager;
import com.oblera.pulse.tracker.internal.repository.RepositoryDiModule;
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;
import com.oblera.pulse.tracker.internal.threads.ThreadsDiModule;

class DiModuleBuilder {

    /**
     * All eleven modules are final and assigned once in the constructor, so the getters never see
     * a missing module.
     */
    private final PulseEnvironmentDiModule pulseEnvironmentDiModule;
    private final RepositoryDiModule repositoryDiModule;
    private final ThreadsDiModule threadsDiModule;
    private final IdentityHolderDiModule identityHolderDiModule;
    private final IdentityClientDiModule identityClientDiModule;
    private final NetworkDiModule networkDiModule;
    private final ConfigurationDiModule configurationDiModule;
    private final IdentificationDiModule identificationDiModule;
    private final EventClientDiModule eventClientDiModule;
    private final DispatcherDiModule dispatcherDiModule;
    private final LiveDataDiModule liveDataDiModule;

    /**
     * Each module must be created after every module it takes as an argument. For example,
     * configurationDiModule needs networkDiModule, which in turn needs threadsDiModule and
     * pulseEnvironmentDiModule, so moving a line upward breaks the chain.
     */
    public DiModuleBuilder(PulseEnvironment pulseEnvironment, HandlerWrapper businessThreadWrapper, HandlerWrapper clientThreadWrapper) {
        this.pulseEnvironmentDiModule = new PulseEnvironmentDiModule(pulseEnvironment);
        this.repositoryDiModule = new RepositoryDiModule(pulseEnvironmentDiModule);
        // The two thread wrappers reach only ThreadsDiModule; every other module that needs
        // threads gets them through that module.
        this.threadsDiModule = new ThreadsDiModule(businessThreadWrapper, clientThreadWrapper);
        this.identityHolderDiModule = new IdentityHolderDiModule(repositoryDiModule);
        this.identityClientDiModule = new IdentityClientDiModule(threadsDiModule, repositoryDiModule, this.identityHolderDiModule);
        this.networkDiModule = new NetworkDiModule(pulseEnvironmentDiModule, threadsDiModule);
        this.configurationDiModule = new ConfigurationDiModule(pulseEnvironmentDiModule, repositoryDiModule, networkDiModule);
        this.identificationDiModule = new IdentificationDiModule(pulseEnvironmentDiModule, threadsDiModule, repositoryDiModule, configurationDiModule, identityClientDiModule, networkDiModule);
        // Events take identificationDiModule, so identification is wired first. The dispatcher
        // then takes both the event and identification modules, which places it after them.
        this.eventClientDiModule = new EventClientDiModule(threadsDiModule, this.repositoryDiModule, this.identityHolderDiModule, this.pulseEnvironmentDiModule, this.identificationDiModule);
        this.dispatcherDiModule = new DispatcherDiModule(pulseEnvironmentDiModule, threadsDiModule, repositoryDiModule, networkDiModule, configurationDiModule, identificationDiModule, eventClientDiModule);
        this.liveDataDiModule = new LiveDataDiModule(pulseEnvironmentDiModule, repositoryDiModule, identificationDiModule);
    }

    /**
     * These getters add nothing beyond delegation; their results depend entirely on the module
     * behind each one.
     */
    public ConfigurationManager getConfigurationManager() {
        return configurationDiModule.provideConfigurationManager();
    }

    public DispatchManager getDispatchManager() {
        return dispatcherDiModule.provideDispatchManager();
    }

    public EventClient getEventClient() {
        return eventClientDiModule.provideEventClient();
    }

    public IdentificationManager getIdentificationManager() {
        return identificationDiModule.provideIdentificationManager();
    }

    public IdentityClient getIdentityClient() {
        return identityClientDiModule.provideIdentityClient();
    }

    public LiveDataManager getLiveDataManager() {
        return liveDataDiModule.provideLiveDataManager();
    }

    public NetworkTaskManager getNetworkTaskManager() {
        return networkDiModule.provideNetworkTaskManager();
    }
}
