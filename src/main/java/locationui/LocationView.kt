package locationui

/** Missing from the first commit: the location screen as its presenter sees it. */
interface LocationView

/** Missing from the first commit: the screen that takes the place picked in the search's list. */
interface AutocompleteListener
