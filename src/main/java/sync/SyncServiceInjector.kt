package sync

/** One of the injector interfaces that the service component `app.di.ViewModelComponent` implements; it declares nothing. */
interface SyncServiceInjector
