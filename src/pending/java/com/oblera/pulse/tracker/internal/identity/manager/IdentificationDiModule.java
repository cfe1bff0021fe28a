/*
 * Wires the identification components together from the other DI modules. ConverterFactory,
 * MergeHelper, NetworkTaskFactory, ProcessorFactory, SourceFactory and IdentificationManager are
 * created through SingletonProvider fields. CisService and CisServiceWrapper are built anew on
 * each call. The CIS base URL is handed out as a Provider that calls provideCisUrl on each get, so
 * it reflects the configuration at the moment it is asked for.
 */
package com.oblera.pulse.tracker.internal.identity.manager;

import A6.n;

import Io.a_2;

import Sn.B_2;

import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.PulseEnvironmentDiModule;
import com.oblera.pulse.tracker.internal.config.ConfigurationDiModule;
import com.oblera.pulse.tracker.internal.config.ConfigurationManager;
import com.oblera.pulse.tracker.internal.di.Provider;
import com.oblera.pulse.tracker.internal.di.SingletonProvider;
import com.oblera.pulse.tracker.internal.identity.client.IdentityClient;
import com.oblera.pulse.tracker.internal.identity.client.IdentityClientDiModule;
import com.oblera.pulse.tracker.internal.network.NetworkDiModule;
import com.oblera.pulse.tracker.internal.network.NetworkTaskManager;
import com.oblera.pulse.tracker.internal.repository.Configuration;
import com.oblera.pulse.tracker.internal.repository.ConfigurationDao;
import com.oblera.pulse.tracker.internal.repository.IdentityDao;
import com.oblera.pulse.tracker.internal.repository.RepositoryDiModule;
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;
import com.oblera.pulse.tracker.internal.threads.ThreadsDiModule;
import com.oblera.pulse.tracker.internal.utils.TextUtils;

import java.util.Objects;

public class IdentificationDiModule {

    final ThreadsDiModule threadsDiModule;
    final PulseEnvironmentDiModule pulseEnvironmentDiModule;
    final RepositoryDiModule repositoryDiModule;
    final ConfigurationDiModule configurationDiModule;
    final IdentityClientDiModule identityClientDiModule;
    final NetworkDiModule networkDiModule;

    public IdentificationDiModule(PulseEnvironmentDiModule pulseEnvironmentDiModule, ThreadsDiModule threadsDiModule, RepositoryDiModule repositoryDiModule, ConfigurationDiModule configurationDiModule, IdentityClientDiModule identityClientDiModule, NetworkDiModule networkDiModule) {
        this.threadsDiModule = threadsDiModule;
        this.pulseEnvironmentDiModule = pulseEnvironmentDiModule;
        this.repositoryDiModule = repositoryDiModule;
        this.configurationDiModule = configurationDiModule;
        this.identityClientDiModule = identityClientDiModule;
        this.networkDiModule = networkDiModule;
    }

    final Provider<ConverterFactory> converterFactoryProvider = new SingletonProvider<ConverterFactory>() {
        @Override
        public ConverterFactory create() {
            // The environment is taken once when the factory is created, while RequestConverter
            // reads its advertising id on each request.
            return new ConverterFactory(providePulseEnvironment());
        }
    };

    final Provider<MergeHelper> mergeHelperProvider = new SingletonProvider<MergeHelper>() {
        @Override
        public MergeHelper create() {
            return new MergeHelper();
        }
    };

    final Provider<NetworkTaskFactory> networkTaskFactoryProvider = new SingletonProvider<NetworkTaskFactory>() {
        @Override
        public NetworkTaskFactory create() {
            // Instead of a single wrapper, the factory receives a provider that calls
            // provideCisServiceWrapper on each get, so every task gets a service built with the
            // URL current at that time.
            return new NetworkTaskFactory(provideMergeHelper(), provideNetworkTaskManager(), new Provider<CisServiceWrapper>() {
                @Override
                public CisServiceWrapper get() {
                    return provideCisServiceWrapper();
                }
            });
        }
    };

    final Provider<ProcessorFactory> processorFactoryProvider = new SingletonProvider<ProcessorFactory>() {
        @Override
        public ProcessorFactory create() {
            return new ProcessorFactory(provideIdentityDao(), provideMergeHelper(), provideNetworkTaskFactory());
        }
    };

    final Provider<SourceFactory> sourceFactoryProvider = new SingletonProvider<SourceFactory>() {
        @Override
        public SourceFactory create() {
            return new SourceFactory(provideBusinessThreadHandler(), provideIdentityDao(), provideIdentityClient());
        }
    };

    final Provider<IdentificationManager> identificationManagerProvider = new SingletonProvider<IdentificationManager>() {
        @Override
        public IdentificationManager create() {
            // The CIS URL is passed as a Provider rather than a string, so it is re-read from
            // provideCisUrl on each get instead of being fixed at construction.
            return new IdentificationManager(provideConfigurationManager(), new Provider<String>() {
                @Override
                public String get() {
                    return provideCisUrl();
                }
            }, provideProcessorFactory(), provideSourceFactory());
        }
    };

    public HandlerWrapper provideBusinessThreadHandler() {
        return threadsDiModule.provideBusinessThreadHandler();
    }

    /**
     * Builds a new CisService on every call, using the client from provideOkHttpClient and the URL
     * from provideCisUrl.
     */
    public CisService provideCisService() {
        n builder = new n(2);
        B_2 client = provideOkHttpClient();
        // A null client fails here with a NullPointerException carrying the message client ==
        // null.
        Objects.requireNonNull(client, "client == null");
        builder.b = client;
        builder.h(provideCisUrl());
        // ConverterFactory goes in before the network module's Gson factory, and it answers only
        // for the Identity type, returning null otherwise.
        builder.g(provideConverterFactory());
        builder.g(provideGsonConverterFactory());

        return (CisService) builder.i().b(CisService.class);
    }

    public CisServiceWrapper provideCisServiceWrapper() {
        return new CisServiceWrapper(provideCisService());
    }

    /**
     * Resolves the CIS base URL in priority order: first a cis_url configuration option from
     * PulseEnvironment, then the stored Configuration's cis value, and otherwise an empty string.
     */
    public String provideCisUrl() {
        PulseEnvironment pulseEnvironment = providePulseEnvironment();

        String manifestCisUrl = (String) pulseEnvironment.getConfigurationOption("cis_url");
        // Only null is skipped here, so an empty cis_url option is still returned and wins over
        // the stored configuration.
        if (manifestCisUrl != null) {
            return manifestCisUrl;
        }

        Configuration configuration = provideConfigurationDao().get();
        // A stored configuration whose cis value is empty is skipped.
        if (configuration != null && !TextUtils.isEmpty(configuration.cis)) {
            return configuration.cis;
        }

        return "";
    }

    public ConfigurationDao provideConfigurationDao() {
        return repositoryDiModule.provideConfigurationDao();
    }

    public ConfigurationManager provideConfigurationManager() {
        return configurationDiModule.provideConfigurationManager();
    }

    public ConverterFactory provideConverterFactory() {
        return converterFactoryProvider.get();
    }

    public a_2 provideGsonConverterFactory() {
        return networkDiModule.provideGsonConverterFactory();
    }

    public IdentificationManager provideIdentificationManager() {
        return identificationManagerProvider.get();
    }

    public IdentityClient provideIdentityClient() {
        return identityClientDiModule.provideIdentityClient();
    }

    public IdentityDao provideIdentityDao() {
        return repositoryDiModule.provideIdentityDao();
    }

    public MergeHelper provideMergeHelper() {
        return mergeHelperProvider.get();
    }

    public NetworkTaskFactory provideNetworkTaskFactory() {
        return networkTaskFactoryProvider.get();
    }

    public NetworkTaskManager provideNetworkTaskManager() {
        return networkDiModule.provideNetworkTaskManager();
    }

    public B_2 provideOkHttpClient() {
        return networkDiModule.provideOkHttpClient();
    }

    public ProcessorFactory provideProcessorFactory() {
        return processorFactoryProvider.get();
    }

    public PulseEnvironment providePulseEnvironment() {
        return pulseEnvironmentDiModule.providePulseEnvironment();
    }

    public SourceFactory provideSourceFactory() {
        return sourceFactoryProvider.get();
    }
}
