package app.suburbs

/** The base of the address lookup's results (the first commit lacks it): [Failure] when nothing matched, [Located] with the place found. */
abstract class FailureState
