package app.suburbs

/** The base of the address lookup's results: [Failure] when nothing matched, [Located] with the place found. */
abstract class FailureState
