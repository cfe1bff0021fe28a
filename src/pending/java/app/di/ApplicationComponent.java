package app.di;

import inject.Caching;
import inject.InstanceSource;

public final class ApplicationComponent implements dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
    /**
     * self always refers to this instance.
     */
    public final ApplicationComponent self = this;
    public final NetworkComponent application;
    public final InstanceSource lazyProvider;

    public ApplicationComponent(NetworkComponent networkComponent) {
        this.application = networkComponent;
        // The provider uses id 0, so it supplies Defaults.
        this.lazyProvider = Caching.wrap(new SingletonProvider());
    }
}
