package app.ui.fragment

/**
 * What a saved search row reports its clicks to (SavedSearchFragment
 * implements it; SavedSearchClickListener reaches the fragment through it and calls no member).
 */
interface SavedSearchActions
