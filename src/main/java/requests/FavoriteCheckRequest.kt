package requests

/** The ad page's request to ask whether the ad [adId] is among the user's favourites (LambdaDispatcher kind 8, written from its caller). */
data class FavoriteCheckRequest(val adId: Long)
