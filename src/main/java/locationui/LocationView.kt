package locationui

/** The location screen as its presenter sees it. */
interface LocationView

/** The screen that takes the place picked in the search's list. */
interface AutocompleteListener
