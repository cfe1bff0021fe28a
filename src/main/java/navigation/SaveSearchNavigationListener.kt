package navigation

import listing.model.Property

/**
 * What the listing's save-search button calls to open the save screen:
 * the search's parameters and its result count.
 */
typealias SaveSearchNavigationListener = (Map<String, List<Property>>, Int) -> Unit
