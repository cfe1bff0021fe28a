package app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ApplicationComponent implements dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.internal.GeneratedComponent {
    /**
     * self always refers to this instance.
     */
    public final ApplicationComponent self = this;
    public final NetworkComponent application;
    public final Provider lazyProvider;

    public ApplicationComponent(NetworkComponent networkComponent) {
        this.application = networkComponent;
        // The provider uses id 0, so it supplies the retained lifecycle.
        this.lazyProvider = DoubleCheck.provider(new SingletonProvider());
    }

    /**
     * Hilt's activity components start here: the builder takes the activity and builds the
     * per-activity graph over this component and the singleton one.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityCBuilder(this.application, this);
    }

    /** The retained lifecycle the provider (id 0) keeps for this component. */
    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (dagger.hilt.android.ActivityRetainedLifecycle) this.lazyProvider.get();
    }

    /** Hilt's builder of the per-activity component ({@link ActivityComponent}). */
    static final class ActivityCBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        private final NetworkComponent networkComponent;
        private final ApplicationComponent retainedComponent;
        private android.app.Activity activity;

        ActivityCBuilder(NetworkComponent networkComponent, ApplicationComponent retainedComponent) {
            this.networkComponent = networkComponent;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public ActivityCBuilder activity(android.app.Activity activity) {
            this.activity = dagger.internal.Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(this.activity, android.app.Activity.class);
            return new ActivityComponent(this.networkComponent, this.retainedComponent, this.activity);
        }
    }
}
