package requests

/** The ad page's request to count one view of the ad [adId] (app.chat.handlers.LambdaDispatcher kind 8, written from its caller). */
data class AdViewRequest(val adId: Long)
