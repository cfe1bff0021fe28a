package highlights

/**
 * What a highlight row holds of its list's view: the rows keep the
 * highlights view under this type; nothing is called through it yet.
 */
interface HighlightsListener
