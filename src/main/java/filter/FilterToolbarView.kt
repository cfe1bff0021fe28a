package filter

/**
 * The view side of the filterable toolbar (`FilterableToolbar` implements it, its presenter holds it
 * as the view); the first commit lacks it and calls nothing on it.
 */
interface FilterToolbarView
