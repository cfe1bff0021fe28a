package delivery2

/**
 * Whether a buyer asked for delivery on the user's ad; [code] is the ad API's has_d2d_request.
 */
enum class DeliveryRequest(val code: Int) {
    NONE(0),
    REQUESTED(1),
}
