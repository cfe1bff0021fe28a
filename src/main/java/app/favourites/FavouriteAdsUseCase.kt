package app.favourites

/**
 * A stateless helper the graph builds with no arguments and hands to the category repository, the
 * offer mapper and the favourites and last-viewed presenters (its
 * `usecase.` and `favourites.` names are the same class). None of them calls a member of it yet.
 */
class FavouriteAdsUseCase
