package app.suburbs

/** The base of the area lookups' result that says the lookup is still running (its one subclass is a singleton). */
abstract class LoadingState
