package tracking

/** The tracker the graph hands the order gateway and the order repository: it records nothing. */
class NoopTracker
