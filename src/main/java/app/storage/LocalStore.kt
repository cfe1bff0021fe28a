package app.storage

/** A binding of the singleton component (`app.di.SwitchingProvider` index 88); no caller reads a member of it. */
class LocalStore
