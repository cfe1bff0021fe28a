package app.di;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import com.google.firebase.perf.injection.modules.FirebasePerformanceModule;

import dagger.internal.Provider;

import com.google.firebase.perf.config.ConfigResolver;

import dagger.internal.Preconditions;

/**
 * providerId picks the result. Id 0 builds a new retained lifecycle on each call, 1 and 2 return platform
 * singletons, and any other id returns SessionManager.
 */
public final class SingletonProvider implements Provider {
    public final int providerId;

    /**
     * module is not stored or used.
     */
    public SingletonProvider(FirebasePerformanceModule module, int i) {
        this.providerId = i;
    }

    @Override
    public Object get() {
        int i = this.providerId;
        if (i == 0) {
            return new RetainedLifecycleImpl();
        }
        if (i == 1) {
            ConfigResolver settings = ConfigResolver.getInstance();
            // Each singleton passes Preconditions.checkNotNullFromProvides before it is returned.
            Preconditions.checkNotNullFromProvides(settings);
            return settings;
        }
        if (i == 2) {
            RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
            Preconditions.checkNotNullFromProvides(remoteConfigManager);
            return remoteConfigManager;
        }
        SessionManager sessionManager = SessionManager.getInstance();
        Preconditions.checkNotNullFromProvides(sessionManager);
        return sessionManager;
    }

    /**
     * The no-arg constructor uses id 0, so get yields a retained lifecycle.
     */
    public SingletonProvider() {
        this.providerId = 0;
    }
}
