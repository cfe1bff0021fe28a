package app.suburbs

/** The base of the area lookups' result that says the lookup failed (the first commit lacks it; its one subclass is a singleton). */
abstract class FailureState
