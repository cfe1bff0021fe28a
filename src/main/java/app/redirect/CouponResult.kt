package app.redirect

/**
 * The outcome of paying with a voucher code: [CouponAccepted] or [CouponFailed] with the service's
 * message, if it gave one. The pay presenter names the same outcomes [CouponSuccess] and
 * [CouponFailure].
 */
sealed class CouponResult

object CouponAccepted : CouponResult()

data class CouponFailed(val errorMessage: String?) : CouponResult() {
    val message: String? get() = errorMessage
}

typealias CouponSuccess = CouponAccepted

typealias CouponFailure = CouponFailed
