/*
 * Wires the event client and the updaters that rewrite events before they are stored, drawing
 * threads, DAOs, identity and environment from the other modules passed in. Each object is built
 * inside the create method of a SingletonProvider field and reached through a provide method that
 * calls get. EventClient depends on EventFactory, which depends on EventUpdater, which depends on
 * the event id, device and actor updaters; requesting the client pulls this whole chain in.
 */
package com.oblera.pulse.tracker.internal.event.client;

import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.PulseEnvironmentDiModule;
import com.oblera.pulse.tracker.internal.di.Provider;
import com.oblera.pulse.tracker.internal.di.SingletonProvider;
import com.oblera.pulse.tracker.internal.event.dispatcher.ActorUpdater;
import com.oblera.pulse.tracker.internal.event.dispatcher.DeviceUpdater;
import com.oblera.pulse.tracker.internal.event.dispatcher.EventIdUpdater;
import com.oblera.pulse.tracker.internal.event.dispatcher.EventUpdater;
import com.oblera.pulse.tracker.internal.identity.manager.IdentificationDiModule;
import com.oblera.pulse.tracker.internal.identity.manager.IdentificationManager;
import com.oblera.pulse.tracker.internal.identity.reference.IdentityHolder;
import com.oblera.pulse.tracker.internal.identity.reference.IdentityHolderDiModule;
import com.oblera.pulse.tracker.internal.repository.EventDao;
import com.oblera.pulse.tracker.internal.repository.IdentityDao;
import com.oblera.pulse.tracker.internal.repository.RepositoryDiModule;
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;
import com.oblera.pulse.tracker.internal.threads.ThreadsDiModule;

public class EventClientDiModule {

    /**
     * Source modules; these stay null until the constructor body runs, which is after the provider
     * fields below have been initialized.
     */
    final ThreadsDiModule threadsDiModule;
    final RepositoryDiModule repositoryDiModule;
    final IdentityHolderDiModule identityHolderDiModule;
    final PulseEnvironmentDiModule pulseEnvironmentDiModule;
    final IdentificationDiModule identificationDiModule;

    public EventClientDiModule(ThreadsDiModule threadsDiModule, RepositoryDiModule repositoryDiModule, IdentityHolderDiModule identityHolderDiModule, PulseEnvironmentDiModule pulseEnvironmentDiModule, IdentificationDiModule identificationDiModule) {
        this.threadsDiModule = threadsDiModule;
        this.repositoryDiModule = repositoryDiModule;
        this.identityHolderDiModule = identityHolderDiModule;
        this.pulseEnvironmentDiModule = pulseEnvironmentDiModule;
        this.identificationDiModule = identificationDiModule;
    }

    /**
     * Like every provider field here, this is initialized before the constructor body assigns the
     * modules, so create must not run until construction has finished or providePulseEnvironment
     * would meet a null module.
     */
    final Provider<DeviceUpdater> deviceUpdaterProvider = new SingletonProvider<DeviceUpdater>() {
        @Override
        public DeviceUpdater create() {
            return new DeviceUpdater(providePulseEnvironment());
        }
    };

    final Provider<EventIdUpdater> eventIdUpdaterProvider = new SingletonProvider<EventIdUpdater>() {
        @Override
        public EventIdUpdater create() {
            return new EventIdUpdater();
        }
    };

    final Provider<ActorUpdater> actorUpdaterProvider = new SingletonProvider<ActorUpdater>() {
        @Override
        public ActorUpdater create() {
            return new ActorUpdater();
        }
    };

    final Provider<EventUpdater> eventUpdaterProvider = new SingletonProvider<EventUpdater>() {
        @Override
        public EventUpdater create() {
            // Pulls the three updaters through their own provide methods, so the instances are the
            // ones those methods return to any other caller.
            return new EventUpdater(provideEventIdUpdater(), provideDeviceUpdater(), provideActorUpdater());
        }
    };

    final Provider<EventFactory> eventFactoryProvider = new SingletonProvider<EventFactory>() {
        @Override
        public EventFactory create() {
            return new EventFactory(provideEventUpdater());
        }
    };

    final Provider<EventClient> eventClientProvider = new SingletonProvider<EventClient>() {
        @Override
        public EventClient create() {
            // Registering the client with IdentificationManager is what makes onIdentificationDone
            // reach it, so events parked for a not-yet-ready identity get saved once
            // identification finishes.
            IdentificationManager identificationManager = provideIdentificationManager();
            EventClient eventClient = new EventClient(provideBusinessThreadHandler(), provideClientThreadHandler(), provideEventFactory(), provideEventDao(), provideIdentityHolder());
            identificationManager.addListener(eventClient);
            return eventClient;
        }
    };

    public ActorUpdater provideActorUpdater() {
        return actorUpdaterProvider.get();
    }

    /**
     * Handler wrappers come from ThreadsDiModule; the client and business handlers are the two
     * threads EventClient posts to.
     */
    public HandlerWrapper provideBusinessThreadHandler() {
        return threadsDiModule.provideBusinessThreadHandler();
    }

    public HandlerWrapper provideClientThreadHandler() {
        return threadsDiModule.provideClientThreadHandler();
    }

    public DeviceUpdater provideDeviceUpdater() {
        return deviceUpdaterProvider.get();
    }

    public EventClient provideEventClient() {
        return eventClientProvider.get();
    }

    /**
     * DAOs, identity holder, identification manager and environment are delegated to the other
     * modules, which decide their lifetime.
     */
    public EventDao provideEventDao() {
        return repositoryDiModule.provideEventDao();
    }

    public EventFactory provideEventFactory() {
        return eventFactoryProvider.get();
    }

    public EventIdUpdater provideEventIdUpdater() {
        return eventIdUpdaterProvider.get();
    }

    public EventUpdater provideEventUpdater() {
        return eventUpdaterProvider.get();
    }

    public IdentificationManager provideIdentificationManager() {
        return identificationDiModule.provideIdentificationManager();
    }

    public IdentityDao provideIdentityDao() {
        return repositoryDiModule.provideIdentityDao();
    }

    public IdentityHolder provideIdentityHolder() {
        return identityHolderDiModule.provideIdentityHolder();
    }

    public PulseEnvironment providePulseEnvironment() {
        return pulseEnvironmentDiModule.providePulseEnvironment();
    }
}
