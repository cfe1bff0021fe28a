package app.delivery2

/**
 * The outcome of refusing a buyer's delivery request: done ([EmptyCategorySuggestions]) or
 * [RefuseFailure].
 */
abstract class RefuseResult
