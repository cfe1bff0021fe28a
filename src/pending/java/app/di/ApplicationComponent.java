package app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ApplicationComponent implements dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
    /**
     * self always refers to this instance.
     */
    public final ApplicationComponent self = this;
    public final NetworkComponent application;
    public final Provider lazyProvider;

    public ApplicationComponent(NetworkComponent networkComponent) {
        this.application = networkComponent;
        // The provider uses id 0, so it supplies Defaults.
        this.lazyProvider = DoubleCheck.provider(new SingletonProvider());
    }
}
