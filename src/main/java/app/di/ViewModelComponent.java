/*
 * Hilt's service-scoped component for the push and sync service injectors it implements, holding
 * only the singleton NetworkComponent it is built over.
 */
package app.di;

public final class ViewModelComponent implements push.PushServiceInjector, sync.SyncServiceInjector, dagger.hilt.android.components.ServiceComponent,
        dagger.hilt.internal.GeneratedComponent {
    public final NetworkComponent appComponent;

    public ViewModelComponent(NetworkComponent networkComponent) {
        this.appComponent = networkComponent;
    }
}
