package searchui

/**
 * The saved searches screen as its presenter holds it (the view
 * that `app.ui.fragment.SavedSearchFragment` is); it declares nothing, the presenters cast it to
 * the fragment.
 */
interface SavedSearchesView
