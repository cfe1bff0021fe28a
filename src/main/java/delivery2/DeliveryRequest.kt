package delivery2

/**
 * Where a buyer's delivery request on the user's ad stands; [code] is the ad API's has_d2d_request.
 * The my-ads screen (ManageAdCallback) reads the four request states; their codes are guessed.
 */
enum class DeliveryRequest(val code: Int) {
    NONE(0),
    ACCEPTED(1),
    REJECTED(2),
    CLOSED(3),
    DROPPED(4),
}
