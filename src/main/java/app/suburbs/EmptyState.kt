package app.suburbs

/** The base of the area lookups' result that says nothing was found (the first commit lacks it; its one subclass is a singleton). */
abstract class EmptyState
