package ads2

/**
 * Asks for the signed-in user's favourite ads: [limit] ads of the first page, or every page when
 * it is null (FetchFavouriteAds pages through them 25 at a time).
 */
data class FetchFavouriteAdsRequest(val limit: Int?)
