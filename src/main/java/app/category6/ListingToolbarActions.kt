package app.category6

/*
 * The listing toolbar's actions as app.delivery3.NavigationAction
 * (variants 7-17) sends them. No listing code acts on these yet (ListingViewModel.handleIntent
 * takes Refresh and LoadNextPage); they are FilterActions so the listing's sink accepts them.
 */

object ResetFilters : FilterAction

object OpenSearch : FilterAction

object ClearSearch : FilterAction

object OpenSort : FilterAction

object OpenLocation : FilterAction

object OpenCatalog : FilterAction

object OpenHelp : FilterAction
