package app.options

/**
 * The search screen's field mapper (the first commit lacks it): the graph builds it for
 * SearchPresenter, which only keeps it.
 */
class FieldMapper
