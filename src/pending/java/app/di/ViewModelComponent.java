package app.di;

/**
 * Holds only the NetworkComponent and builds nothing itself.
 */
public final class ViewModelComponent implements push.PushServiceInjector, sync.SyncServiceInjector, components.ComponentMarker {
    public final NetworkComponent appComponent;

    public ViewModelComponent(NetworkComponent networkComponent) {
        this.appComponent = networkComponent;
    }
}
