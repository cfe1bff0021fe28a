package search

/** The base of the searches the saved-search list shows ([PresentableSavedSearch]). */
abstract class BaseSearch
