/*
 * An InsertAdResult variant with a Long id, an optional message and a payment flag, whose hashing
 * and printing are hand-written.
 */
package ads

data class SuccessfulInsertAd(
    val adId: Long,
    val message: String?,
    val shouldPay: Boolean
) : InsertAdResult {

    // Hashed and printed in adId, shouldPay, message order
    override fun hashCode(): Int {
        var result = adId.hashCode()
        result = result * 31 + shouldPay.hashCode()
        // A null message adds 0 to the hash instead of failing.
        result = result * 31 + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "SuccessfulInsertAd(adId=$adId, shouldPay=$shouldPay, message=$message)"
}
