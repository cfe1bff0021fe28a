package chat.ui

/** How the listing's banner stands (missing from the first commit; ListingScreenKt's AdSection shows it). */
enum class AdState { Loading, Loaded, Failed }
