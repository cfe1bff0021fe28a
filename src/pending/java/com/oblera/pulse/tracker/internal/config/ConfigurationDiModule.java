/*
 * Wires the objects that fetch and store configuration, taking the environment, the configuration
 * DAO, the client, the task manager and a second converter factory from three upstream modules.
 * The configuration manager gets a URL provider, the network task factory and the DAO. The task
 * factory in turn gets a provider that builds a configuration service wrapper on demand. Each
 * service is assembled from the client, the configuration URL and two converter factories.
 */
package com.oblera.pulse.tracker.internal.config;

import A6.n;

import Io.a_2;

import Sn.B_2;

import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.PulseEnvironmentDiModule;
import com.oblera.pulse.tracker.internal.di.Provider;
import com.oblera.pulse.tracker.internal.di.SingletonProvider;
import com.oblera.pulse.tracker.internal.network.NetworkDiModule;
import com.oblera.pulse.tracker.internal.network.NetworkTaskManager;
import com.oblera.pulse.tracker.internal.repository.ConfigurationDao;
import com.oblera.pulse.tracker.internal.repository.RepositoryDiModule;
import com.oblera.pulse.tracker.internal.utils.ObjectUtils;

import java.util.Objects;

/**
 * Initializes needed dependencies for configuration handling.
 */
public class ConfigurationDiModule {


    final PulseEnvironmentDiModule pulseEnvironmentDiModule;
    final RepositoryDiModule repositoryDiModule;
    final NetworkDiModule networkDiModule;

    public ConfigurationDiModule(final PulseEnvironmentDiModule pulseEnvironmentDiModule,
            final RepositoryDiModule repositoryDiModule, final NetworkDiModule networkDiModule) {

        this.pulseEnvironmentDiModule = pulseEnvironmentDiModule;
        this.repositoryDiModule = repositoryDiModule;
        this.networkDiModule = networkDiModule;
    }

    final Provider<ConverterFactory> converterFactoryProvider = new SingletonProvider<ConverterFactory>() {
        @Override
        public ConverterFactory create() {
            return new ConverterFactory(provideConfigurationName());
        }
    };

    /**
     * The inner provider calls provideConfigurationServiceWrapper on every get, and that method
     * constructs a new wrapper and a new service each time, so nothing here reuses a service
     * between calls.
     */
    final Provider<NetworkTaskFactory> networkTaskFactoryProvider = new SingletonProvider<NetworkTaskFactory>() {
        @Override
        public NetworkTaskFactory create() {
            return new NetworkTaskFactory(provideNetworkTaskManager(), new Provider<ConfigurationServiceWrapper>() {
                @Override
                public ConfigurationServiceWrapper get() {
                    return provideConfigurationServiceWrapper();
                }
            });
        }
    };

    final Provider<ConfigurationManager> configurationManagerProvider = new SingletonProvider<ConfigurationManager>() {
        @Override
        public ConfigurationManager create() {
            // The URL is passed as a provider rather than a string, so each get reads the
            // environment again through provideConfigurationUrl.
            return new ConfigurationManager(new Provider<String>() {
                @Override
                public String get() {
                    return provideConfigurationUrl();
                }
            }, provideNetworkTaskFactory(), provideConfigurationDao());
        }
    };

    public ConfigurationDao provideConfigurationDao() {
        return repositoryDiModule.provideConfigurationDao();
    }

    public ConfigurationManager provideConfigurationManager() {
        return this.configurationManagerProvider.get();
    }

    /**
     * The name selects which entry of the fetched envelope ConverterFactory returns. The cast
     * throws ClassCastException if the option holds something other than a String.
     */
    public String provideConfigurationName() {
        return ObjectUtils
                .requireNonNull((String) providePulseEnvironment().getConfigurationOption("configuration_name"));
    }

    public ConfigurationService provideConfigurationService() {
        n builder = new n(2);
        B_2 client = provideOkHttpClient();
        // Objects.requireNonNull throws NullPointerException with the message "client == null"
        // when the network module returns no client.
        Objects.requireNonNull(client, "client == null");
        builder.b = client;
        builder.h(provideConfigurationUrl());
        // The local ConverterFactory is passed before the network module's factory. It fetches its
        // envelope converter through nextResponseBodyConverter, so it relies on a later factory to
        // parse the envelope itself.
        builder.g(provideConverterFactory());
        builder.g(provideGsonConverterFactory());
        return (ConfigurationService) builder.i().b(ConfigurationService.class);
    }

    public ConfigurationServiceWrapper provideConfigurationServiceWrapper() {
        return new ConfigurationServiceWrapper(provideConfigurationService());
    }

    public String provideConfigurationUrl() {
        PulseEnvironment env = providePulseEnvironment();
        String configurationUrl = (String) env.getConfigurationOption("configuration_url");
        // The "configuration_url" option overrides the environment's own URL. For example, if the
        // option is absent, the lookup gives null and getConfigurationUrl is used instead.
        return configurationUrl != null ? configurationUrl : env.getConfigurationUrl();
    }

    public ConverterFactory provideConverterFactory() {
        return this.converterFactoryProvider.get();
    }

    public a_2 provideGsonConverterFactory() {
        return networkDiModule.provideGsonConverterFactory();
    }

    public NetworkTaskFactory provideNetworkTaskFactory() {
        return this.networkTaskFactoryProvider.get();
    }

    public NetworkTaskManager provideNetworkTaskManager() {
        return networkDiModule.provideNetworkTaskManager();
    }

    public B_2 provideOkHttpClient() {
        return networkDiModule.provideOkHttpClient();
    }

    public PulseEnvironment providePulseEnvironment() {
        return pulseEnvironmentDiModule.providePulseEnvironment();
    }

}
