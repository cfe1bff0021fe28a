package logging

/**
 * The non-fatal report that the category lookups log when they are asked for category id 0
 * (the form's first page, the search's empty category): the lookup still runs.
 */
class LogEvent : Exception("Category requested with id 0")
