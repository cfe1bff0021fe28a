package app.options

/**
 * The search screen's field mapper: the graph builds it for
 * SearchPresenter, which only keeps it.
 */
class FieldMapper
