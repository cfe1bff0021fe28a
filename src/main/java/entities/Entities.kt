// The saved-ad and recent-search rows app.lambdas.LambdaDispatcher's insert kinds 6 and 7 hand to
// their DAOs (no table in the tree holds them).
package entities

class FavoriteEntity

class RecentSearchEntity
