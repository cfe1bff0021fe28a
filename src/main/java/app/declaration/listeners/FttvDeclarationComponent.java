package app.declaration.listeners;

/**
 * The injector face of the FTTV declaration view (Hilt's generated injector interface): the view
 * component of the graph (app.di.WorkerComponent) implements it; the view reads that component's
 * NetworkComponent and ActivityComponent.
 */
public interface FttvDeclarationComponent {
}
