package app.di;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import factories.Defaults;

import glue.PerfModule;

import dagger.internal.Provider;

import perfconfig.PerfSettings;

import provision.ProvisionChecks;

/**
 * providerId picks the result. Id 0 builds a new Defaults on each call, 1 and 2 return platform
 * singletons, and any other id returns SessionManager.
 */
public final class SingletonProvider implements Provider {
    public final int providerId;

    /**
     * module is not stored or used.
     */
    public SingletonProvider(PerfModule module, int i) {
        this.providerId = i;
    }

    @Override
    public Object get() {
        int i = this.providerId;
        if (i == 0) {
            return new Defaults();
        }
        if (i == 1) {
            PerfSettings settings = PerfSettings.getInstance();
            // Each singleton passes ProvisionChecks.requireProvided before it is returned.
            ProvisionChecks.requireProvided(settings);
            return settings;
        }
        if (i == 2) {
            RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
            ProvisionChecks.requireProvided(remoteConfigManager);
            return remoteConfigManager;
        }
        SessionManager sessionManager = SessionManager.getInstance();
        ProvisionChecks.requireProvided(sessionManager);
        return sessionManager;
    }

    /**
     * The no-arg constructor uses id 0, so get yields Defaults.
     */
    public SingletonProvider() {
        this.providerId = 0;
    }
}
